/*
 * Turns a station's session at a given moment into ReceiptData for printing. The invoke method
 * prices the session with ComputeBillUseCase and overrides its discount with the caller's value.
 * It then formats the duration, the start and end clocks and the date in the given time zone, and
 * builds text rows for laps, rentals, station segments and bar items using the passed Strings. The
 * same now instant drives pricing, played time and the end clock, so every figure refers to one
 * moment.
 */
package uz.clubtime.domain.usecase

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import uz.clubtime.core.i18n.Strings
import uz.clubtime.core.print.ReceiptData
import uz.clubtime.core.util.formatMoney
import uz.clubtime.core.util.formatElapsed
import uz.clubtime.domain.model.PayMethod
import uz.clubtime.domain.model.Session
import uz.clubtime.domain.model.Station
import uz.clubtime.domain.model.playedSecondsAt

/**
 * Builds the printed receipt for a session.
 *
 * Prices the session with [ComputeBillUseCase], applies the given discount and
 * lists lap, segment, rental and bar rows using the passed [Strings].
 */
class BuildReceiptUseCase(
    private val computeBill: ComputeBillUseCase = ComputeBillUseCase(),
) {
    operator fun invoke(
        station: Station,
        session: Session,
        now: Instant,
        discount: Long,
        payMethod: PayMethod,
        strings: Strings,
        timeZone: TimeZone,
        productNames: Map<String, String> = emptyMap(),
    ): ReceiptData {
        // The receipt's discount field always shows the caller's discount, not whatever the bill
        // computed.
        val bill = computeBill(station, session, now).copy(effectiveDiscount = discount)
        val elapsed = session.playedSecondsAt(now)
        // Seconds are dropped: 3725 played seconds give h = 1 and m = 2, shown as "1 <unitHour> 2
        // <minutesShort>". Under an hour, only minutes appear.
        val h = elapsed / 3600
        val m = (elapsed % 3600) / 60
        val duration = if (h > 0) "$h ${strings.unitHour} $m ${strings.minutesShort}" else "$m ${strings.minutesShort}"
        val endDate = now.toLocalDateTime(timeZone).date

        // Clock times are rendered in the given time zone as zero-padded hours and minutes, so
        // 9:05 becomes "09:05".
        fun clock(i: Instant): String {
            val t = i.toLocalDateTime(timeZone).time
            return "${two(t.hour)}:${two(t.minute)}"
        }

        // Lap rows are derived from the bill's time charge, so their charges follow the same
        // pricing as gameCost.
        val laps =
            lapRows(session, now, bill.timeCharge).map { row ->
                "${strings.lapNth(row.index)}  ${formatElapsed(row.seconds)}  ${formatMoney(row.charge)}"
            }
        // A quantity suffix is added only when a rental line has more than one unit.
        val rentals =
            session.rentals.map { line ->
                val qty = if (line.qty > 1) " x ${line.qty}" else ""
                "${line.name}$qty  ${formatElapsed(line.chargedSecondsAt(now, session))}  ${formatMoney(line.chargeAt(now, session))}"
            }
        val segments =
            segmentRows(session, now, bill.timeCharge).map { seg ->
                "${seg.stationName}  ${formatElapsed(seg.seconds)}  ${formatMoney(seg.charge)}"
            }
        // Bar lines are merged per product and unit price.
        val products =
            session.barTab
                .groupBy { it.productId to it.unitPrice }
                .map { (key, lines) ->
                    val qty = lines.sumOf { it.qty }
                    "${productNames[key.first] ?: "\u2014"} \u00d7$qty" to qty * key.second
                }
        return ReceiptData(
            stationName = station.name,
            startClock = clock(session.startedAt),
            endClock = clock(now),
            durationText = duration,
            gameCost = bill.timeCharge,
            barTotal = bill.barTotal,
            discount = bill.effectiveDiscount,
            total = bill.total,
            payLabel =
                when (payMethod) {
                    PayMethod.CASH -> strings.payCash
                    PayMethod.CARD -> strings.payCard
                    PayMethod.TRANSFER -> strings.payTransfer
                },
            dateText = "${two(endDate.dayOfMonth)}.${two(endDate.monthNumber)}.${endDate.year}",
            lapLines = laps,
            segmentLines = segments,
            barItems = products,
            rentalTotal = bill.rentalTotal,
            rentalLines = rentals,
        )
    }

    /**
     * Pads to at least two digits, so 7 becomes "07". It is used for the clock fields and the
     * day.month.year date.
     */
    private fun two(n: Int): String = n.toString().padStart(2, '0')
}
