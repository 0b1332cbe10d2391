/*
 * Holds a receipt after rendering: header, pixel sizes, label-value rows, an optional total,
 * footer, QR data, column count and paper feed settings.
 */
package uz.clubtime.core.print

data class RenderedReceipt(
    val header: String,
    val headerPx: Int,
    val rowPx: Int,
    val totalPx: Int,
    val qrPx: Int,
    val contact: String,
    val rows: List<Pair<String, String>>,
    val total: Pair<String, String>?,
    val footerLines: List<String>,
    val qrUrl: String?,
    val qrCaption: String,
    val columns: Int,
    val tailFeedMm: Int,
    val leftOffsetMm: Int,
)
