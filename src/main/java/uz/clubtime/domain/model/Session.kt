package uz.clubtime.domain.model

import kotlinx.datetime.Instant

data class Session(
    val startedAt: Instant,
    val rentals: List<RentalLine> = emptyList(),
    val barTab: List<BarLine> = emptyList(),
    /** Instants at which a lap was closed; the running lap lasts from the last mark to now. */
    val lapMarks: List<Instant> = emptyList(),
    val moves: List<StationMove> = emptyList(),
)

/** The session moved from one station to another at [at]. */
data class StationMove(val fromStation: String, val toStation: String, val at: Instant)

/**
 * Whole seconds only; a partial second is dropped.
 */
fun Session.playedSecondsAt(now: Instant): Long = (now - startedAt).inWholeSeconds

data class RentalLine(
    val name: String,
    val qty: Int,
    val pricePerHour: Long,
    val startedAt: Instant? = null,
) {
    /**
     * A rental with no start of its own is charged from the session start.
     */
    fun chargedSecondsAt(now: Instant, session: Session): Long = (now - (startedAt ?: session.startedAt)).inWholeSeconds

    /**
     * Multiplies before dividing to keep precision: 6 000 × 2 × 3630 s / 3600 = 12 100.
     */
    fun chargeAt(now: Instant, session: Session): Long = pricePerHour * qty * chargedSecondsAt(now, session) / 3600
}

data class BarLine(val productId: String, val unitPrice: Long, val qty: Int)
