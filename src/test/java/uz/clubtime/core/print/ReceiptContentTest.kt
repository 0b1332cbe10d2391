/*
 * Checks that rendering a template against sample receipt data keeps, drops, trims and clamps
 * fields as the template says.
 */
package uz.clubtime.core.print

import org.junit.Assert.assertEquals
import org.junit.Test
import uz.clubtime.core.i18n.Strings

class ReceiptContentTest {
    private val s = Strings()

    @Test
    fun sessionReceiptFollowsTheTemplate() {
        val data = sampleReceiptData(s).copy(
            rentalTotal = 4_000,
            segmentLines = listOf("A"),
            rentalLines = listOf("R"),
            lapLines = listOf("L"),
            barItems = listOf("Cola ×2" to 23_000L),
        )
        // Blank header and QR link, an oversized header and QR, a tiny row size, padded contact
        // and footer, a long tail feed, and start time and total switched off.
        val template = ReceiptTemplate(
            headerText = " ", headerPx = 99, rowPx = 1, qrPx = 999, contact = " tel ", footerLines = listOf(" hi ", "  "),
            qrLink = " ", tailFeedMm = 50, showStartTime = false, showTotal = false,
        )
        val r = template.render(data, s)
        assertEquals(
            listOf(
                s.rcpStation to "2-Станция", s.rcpEnd to "20:05", s.rcpDuration to "1 соат 45 дақ",
                s.rcpGameCost to "52 000", s.rcpBar to "23 000", "  · Cola ×2" to "23 000",
                s.rentalTitle to "4 000", s.rcpDiscount to "5 000", s.rcpPay to s.payCash,
            ),
            r.rows,
        )
        // Segment, rental and lap blocks each get a title line, are separated by blank lines, and
        // precede the trimmed contact.
        assertEquals("${s.transferSegments}\nA\n\n${s.rentalTitle}\nR\n\n${s.lapTitle}\nL\ntel", r.contact)
        // Expected: the header falls back to CLUB, sizes land at 56, 18 and 350, the tail feed at
        // 40, and the blank footer line is dropped.
        assertEquals(
            listOf("CLUB", 56, 18, 350, null, null, listOf("hi"), 40),
            listOf(r.header, r.headerPx, r.rowPx, r.qrPx, r.total, r.qrUrl, r.footerLines, r.tailFeedMm),
        )
    }

    @Test
    fun barSaleListsItemsAndDateInPlaceOfSessionFields() {
        val data = sampleReceiptData(s).copy(barSale = true, itemLines = listOf("Cola" to 10_000L), discount = 0)
        val r = ReceiptTemplate(showPayMethod = false, qrLink = " t.me/club ").render(data, s)
        assertEquals(listOf("Cola" to "10 000", s.rcpDate to "21.07.2026"), r.rows)
        assertEquals(s.rcpTotal to "70 000", r.total)
        assertEquals("t.me/club", r.qrUrl)
    }

    @Test
    fun printerGeometryAtItsEdges() {
        val wide = ReceiptTemplate(leftOffsetMm = 10, tailFeedMm = 31).render(sampleReceiptData(s), s)
        val narrow = ReceiptTemplate(paperMm = 58, tailFeedMm = 32).render(sampleReceiptData(s), s)
        // The expected numbers fit 8 dots per mm: a 10 mm offset takes 80 of 576 dots, and a 31 mm
        // feed is 248 dots.
        assertEquals(listOf(48, 576, 496, 248), listOf(wide.columns, wide.widthDots(), wide.printableDots(), wide.tailFeedDots()))
        // At 58 mm, the 32 mm feed is expected as 255, not 256.
        assertEquals(listOf(32, 384, 384, 255), listOf(narrow.columns, narrow.widthDots(), narrow.printableDots(), narrow.tailFeedDots()))
    }
}
