/*
 * Totals a session into time, bar and rental charges; invoke leaves the discount at zero, and only
 * total subtracts it.
 */
package uz.clubtime.domain.usecase

import kotlinx.datetime.Instant
import uz.clubtime.domain.model.Session
import uz.clubtime.domain.model.Station
import uz.clubtime.domain.model.playedSecondsAt

data class Bill(
    val timeCharge: Long,
    val barTotal: Long,
    val rentalTotal: Long,
    val effectiveDiscount: Long = 0,
) {
    val total: Long get() = timeCharge + barTotal + rentalTotal - effectiveDiscount
}

class ComputeBillUseCase {
    /**
     * Time is billed pro rata with truncating division, so 12 000 per hour over 4530 seconds gives
     * 15 100.
     */
    operator fun invoke(station: Station, session: Session, now: Instant): Bill =
        Bill(
            timeCharge = station.pricePerHour * session.playedSecondsAt(now) / 3600,
            barTotal = session.barTab.sumOf { it.qty * it.unitPrice },
            rentalTotal = session.rentals.sumOf { it.chargeAt(now, session) },
        )
}
