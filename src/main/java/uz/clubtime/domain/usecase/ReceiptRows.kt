/*
 * Divides a session's time charge across its laps or its station stints, in proportion to each
 * span's seconds.
 */
package uz.clubtime.domain.usecase

import kotlinx.datetime.Instant
import uz.clubtime.domain.model.Session

data class LapRow(val index: Int, val seconds: Long, val charge: Long)

data class SegmentRow(val stationName: String, val seconds: Long, val charge: Long)

fun lapRows(session: Session, now: Instant, timeCharge: Long): List<LapRow> {
    if (session.lapMarks.isEmpty()) return emptyList()
    /**
     * Bounds are the start, each mark and now, so n marks give n + 1 laps, numbered from 1.
     */
    return split(listOf(session.startedAt) + session.lapMarks + now, timeCharge)
        .mapIndexed { i, (seconds, charge) -> LapRow(i + 1, seconds, charge) }
}

fun segmentRows(session: Session, now: Instant, timeCharge: Long): List<SegmentRow> {
    if (session.moves.isEmpty()) return emptyList()
    // One name per span: the station left by the first move, then each station moved to.
    val names = listOf(session.moves.first().fromStation) + session.moves.map { it.toStation }
    return split(listOf(session.startedAt) + session.moves.map { it.at } + now, timeCharge)
        .mapIndexed { i, (seconds, charge) -> SegmentRow(names[i], seconds, charge) }
}

/**
 * Seconds and share of [total] for each span between [bounds]; cumulative rounding makes the
 * shares add up to it exactly.
 */
private fun split(bounds: List<Instant>, total: Long): List<Pair<Long, Long>> {
    val seconds = bounds.zipWithNext { a, b -> (b - a).inWholeSeconds }
    // A floor of one second keeps the division defined when all bounds coincide.
    val all = seconds.sum().coerceAtLeast(1)
    val upTo = listOf(0L) + seconds.runningReduce(Long::plus)
    // Each share is a difference of truncated cumulative amounts: 10 001 over three 1000-second
    // spans gives 3333, 3334 and 3334.
    return seconds.zip(upTo.zipWithNext { a, b -> total * b / all - total * a / all })
}
