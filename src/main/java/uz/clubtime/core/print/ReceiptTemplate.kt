/*
 * Describes how a receipt should be laid out: header, contact and footer text, pixel sizes, paper
 * width, feed and offset in millimetres, and one flag per optional field.
 */
package uz.clubtime.core.print

data class ReceiptTemplate(
    val headerText: String = "",
    val headerPx: Int = 32,
    val rowPx: Int = 24,
    val totalPx: Int = 32,
    val qrPx: Int = 200,
    val contact: String = "",
    val footerLines: List<String> = emptyList(),
    val qrLink: String = "",
    val qrCaption: String = "",
    val paperMm: Int = 80,
    val tailFeedMm: Int = 15,
    val leftOffsetMm: Int = 0,
    val showStation: Boolean = true,
    val showStartTime: Boolean = true,
    val showEndTime: Boolean = true,
    val showDuration: Boolean = true,
    val showGameCost: Boolean = true,
    val showBar: Boolean = true,
    val showDiscount: Boolean = true,
    val showPayMethod: Boolean = true,
    val showTotal: Boolean = true,
) {
    /**
     * Trims the link and turns a blank result into null, so " t.me/club " gives "t.me/club" and "
     * " gives no QR at all.
     */
    fun qrUrl(): String? = qrLink.trim().ifBlank { null }

    /** Characters per line: 48 on 80 mm paper, 32 on 58 mm. */
    fun columns(): Int = if (paperMm >= 80) 48 else 32
}
