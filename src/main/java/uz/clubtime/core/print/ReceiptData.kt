/*
 * Holds one sale's receipt values; render formats the Long amounts as money and prints the string
 * fields as given.
 */
package uz.clubtime.core.print

/**
 * When barSale is true, render uses itemLines and dateText and skips the station and time fields.
 */
data class ReceiptData(
    val stationName: String,
    val startClock: String,
    val endClock: String,
    val durationText: String,
    val gameCost: Long,
    val barTotal: Long,
    val discount: Long,
    val total: Long,
    val payLabel: String,
    val dateText: String,
    val rentalTotal: Long = 0L,
    val rentalLines: List<String> = emptyList(),
    val lapLines: List<String> = emptyList(),
    val segmentLines: List<String> = emptyList(),
    val barItems: List<Pair<String, Long>> = emptyList(),
    val barSale: Boolean = false,
    /** Бар-сотув чеки учун "номи, суммаси" қаторлари. */
    val itemLines: List<Pair<String, Long>> = emptyList()
)
