/*
 * Builds a RenderedReceipt from a template and one sale's data, then derives printer dot sizes
 * from it. render chooses the rows, clamps every size and margin, and joins the segment, rental
 * and lap blocks with the template contact; the dot helpers read the clamped columns and
 * millimetres back from the result.
 */
package uz.clubtime.core.print

import uz.clubtime.core.i18n.Strings
import uz.clubtime.core.util.formatMoney

/**
 * There are only two widths: 48 or more columns gives 576 dots, and anything narrower gives 384.
 */
fun RenderedReceipt.widthDots(): Int = if (columns >= 48) 576 else 384

/** 8dots = 1мм (203dpi). */
fun RenderedReceipt.leftOffsetDots(): Int = leftOffsetMm.coerceIn(0, 10) * 8

/**
 * Example: 48 columns with a 3 mm offset gives 576 - 24 = 552 dots.
 */
fun RenderedReceipt.printableDots(): Int = widthDots() - leftOffsetDots()

/**
 * The millimetre clamp yields 40 to 320 dots, and the second clamp caps that at 255, so 40 mm
 * prints as 255 dots.
 */
fun RenderedReceipt.tailFeedDots(): Int = (tailFeedMm.coerceIn(5, 40) * 8).coerceIn(8, 255)

private fun Long.money(): String = formatMoney(this)

fun ReceiptTemplate.render(
    data: ReceiptData,
    s: Strings
): RenderedReceipt {
    // A bar sale lists its items and date; other receipts list the session fields that each
    // template toggle allows.
    val rows = mutableListOf<Pair<String, String>>()
    if (data.barSale) {
        data.itemLines.forEach { (n, v) -> rows.add(n to v.money()) }
        rows.add(s.rcpDate to data.dateText)
        if (showDiscount && data.discount > 0) rows.add(s.rcpDiscount to data.discount.money())
        if (showPayMethod) rows.add(s.rcpPay to data.payLabel)
    } else {
        if (showStation) rows.add(s.rcpStation to data.stationName)
        if (showStartTime) rows.add(s.rcpStart to data.startClock)
        if (showEndTime) rows.add(s.rcpEnd to data.endClock)
        if (showDuration) rows.add(s.rcpDuration to data.durationText)
        if (showGameCost) rows.add(s.rcpGameCost to data.gameCost.money())
        if (showBar && data.barTotal > 0) {
            rows.add(s.rcpBar to data.barTotal.money())
            data.barItems.forEach { (n, v) -> rows.add("  · $n" to v.money()) }
        }
        // The rental row has no template toggle; it shows whenever the rental total is positive.
        if (data.rentalTotal > 0) rows.add(s.rentalTitle to data.rentalTotal.money())
        if (showDiscount && data.discount > 0) rows.add(s.rcpDiscount to data.discount.money())
        if (showPayMethod) rows.add(s.rcpPay to data.payLabel)
    }
    val footerClean = footerLines.map { it.trim() }.filter { it.isNotEmpty() }
    return RenderedReceipt(
        header = headerText.trim().ifBlank { "CLUB" },
        headerPx = headerPx.coerceIn(20, 56),
        rowPx = rowPx.coerceIn(18, 40),
        totalPx = totalPx.coerceIn(20, 48),
        qrPx = qrPx.coerceIn(100, 350),
        contact = buildString {
            if (data.segmentLines.isNotEmpty()) {
                append(s.transferSegments).append('\n')
                data.segmentLines.forEach { append(it).append('\n') }
            }
            if (data.rentalLines.isNotEmpty()) {
                if (isNotEmpty()) append('\n')
                append(s.rentalTitle).append('\n')
                data.rentalLines.forEach { append(it).append('\n') }
            }
            if (data.lapLines.isNotEmpty()) {
                if (isNotEmpty()) append('\n')
                append(s.lapTitle).append('\n')
                data.lapLines.forEach { append(it).append('\n') }
            }
            // contact here is the template's own text, appended right after the last block's
            // newline; trimEnd then drops the trailing newline.
            contact.trim().takeIf { it.isNotEmpty() }?.let { append(it) }
        }.trimEnd(),
        rows = rows,
        total = if (showTotal) s.rcpTotal to data.total.money() else null,
        footerLines = footerClean,
        qrUrl = qrUrl(),
        qrCaption = qrCaption.trim(),
        columns = columns(),
        tailFeedMm = tailFeedMm.coerceIn(5, 40),
        leftOffsetMm = leftOffsetMm.coerceIn(0, 10)
    )
}

/**
 * The figures add up: game 52,000 plus bar 23,000 less discount 5,000 equals the 70,000 total.
 */
fun sampleReceiptData(s: Strings): ReceiptData =
    ReceiptData("2-${s.rcpStation}", "18:20", "20:05", "1 ${s.unitHour} 45 ${s.minutesShort}", 52_000, 23_000, 5_000, 70_000, s.payCash, "21.07.2026")
