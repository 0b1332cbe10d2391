/*
 * Checks receipt building end to end against hand-computed amounts, and that lap and segment
 * charges sum exactly to the time charge.
 */
package uz.clubtime.domain.usecase

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.clubtime.core.i18n.Strings
import uz.clubtime.core.print.ReceiptData
import uz.clubtime.domain.model.BarLine
import uz.clubtime.domain.model.PayMethod
import uz.clubtime.domain.model.RentalLine
import uz.clubtime.domain.model.Session
import uz.clubtime.domain.model.Station
import uz.clubtime.domain.model.StationMove

class BuildReceiptUseCaseTest {
    private val start = Instant.parse("2026-07-20T18:20:00Z")
    /**
     * Tashkent is UTC+5, so the 18:20Z start prints as 23:20 and the end at 4530 s falls after
     * midnight on the next date.
     */
    private val zone = TimeZone.of("Asia/Tashkent")
    private val station = Station("PS-2", 12_000)

    @Test
    fun sessionReceiptAfterMidnight() {
        // The rental starts 15 minutes in, so it is charged 3630 s: 6 000 × 2 × 3630 / 3600 = 12
        // 100.
        val session = Session(
            startedAt = start,
            rentals = listOf(RentalLine("Joystick", 2, 6_000, start + 15.minutes)),
            barTab = listOf(BarLine("cola", 8_000, 1), BarLine("chips", 5_000, 1), BarLine("cola", 8_000, 2)),
            lapMarks = listOf(start + 30.minutes),
            moves = listOf(StationMove("PC-1", "PS-2", start + 60.minutes)),
        )
        val receipt = BuildReceiptUseCase()(
            station, session, start + 4530.seconds, 1_000, PayMethod.CARD, Strings(), zone, mapOf("cola" to "Cola"),
        )
        // Total 55 200 is 15 100 time + 29 000 bar + 12 100 rental − 1 000 discount; both cola
        // lines merge into ×3, and chips, absent from the name map, shows a dash.
        val expected = ReceiptData(
            "PS-2", "23:20", "00:35", "1 соат 15 дақ", 15_100, 29_000, 1_000, 55_200, "Карта", "21.07.2026",
            rentalTotal = 12_100,
            rentalLines = listOf("Joystick x 2  1:00:30  12 100"),
            lapLines = listOf("1-давра  0:30:00  6 000", "2-давра  0:45:30  9 100"),
            segmentLines = listOf("PC-1  1:00:00  12 000", "PS-2  0:15:30  3 100"),
            barItems = listOf("Cola ×3" to 24_000L, "\u2014 ×1" to 5_000L),
        )
        // Segments split 15 100 by 3600 and 930 seconds into 12 000 and 3 100.
        assertEquals(expected, receipt)
    }

    @Test
    fun rowsAddUpToTheTimeChargeAndShortSessionsHaveNoHours() {
        val marks = listOf(start + 1000.seconds, start + 2000.seconds)
        val session = Session(start, lapMarks = marks, moves = marks.map { StationMove("A", "B", it) })
        // Truncating each share alone would give 3333 three times; cumulative rounding restores
        // the missing two.
        assertEquals(10_001, lapRows(session, start + 3000.seconds, 10_001).sumOf { it.charge })
        assertEquals(10_001, segmentRows(session, start + 3000.seconds, 10_001).sumOf { it.charge })
        // 3599 s holds no full hour, so only minutes appear, and a session without marks or moves
        // lists no laps or segments.
        val receipt = BuildReceiptUseCase()(station, Session(start), start + 3599.seconds, 0, PayMethod.CASH, Strings(), zone)
        assertEquals("59 дақ", receipt.durationText)
        assertEquals(emptyList<String>(), receipt.lapLines + receipt.segmentLines)
    }
}
