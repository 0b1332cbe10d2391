package uz.clubtime.domain.usecase

import kotlinx.datetime.Instant
import uz.clubtime.domain.model.Session

data class LapRow(val index: Int, val seconds: Long, val charge: Long)

data class SegmentRow(val stationName: String, val seconds: Long, val charge: Long)

fun lapRows(session: Session, now: Instant, timeCharge: Long): List<LapRow> {
    if (session.lapMarks.isEmpty()) return emptyList()
    val bounds = listOf(session.startedAt) + session.lapMarks + now
    val seconds = bounds.zipWithNext { a, b -> (b - a).inWholeSeconds }
    return split(seconds, timeCharge).mapIndexed { i, charge -> LapRow(i + 1, seconds[i], charge) }
}

fun segmentRows(session: Session, now: Instant, timeCharge: Long): List<SegmentRow> {
    if (session.moves.isEmpty()) return emptyList()
    val names = listOf(session.moves.first().fromStation) + session.moves.map { it.toStation }
    val bounds = listOf(session.startedAt) + session.moves.map { it.at } + now
    val seconds = bounds.zipWithNext { a, b -> (b - a).inWholeSeconds }
    return split(seconds, timeCharge).mapIndexed { i, charge -> SegmentRow(names[i], seconds[i], charge) }
}

/** Shares [total] by [seconds]; cumulative rounding makes the shares add up to it exactly. */
private fun split(seconds: List<Long>, total: Long): List<Long> {
    val all = seconds.sum().coerceAtLeast(1)
    val upTo = listOf(0L) + seconds.runningReduce(Long::plus)
    return upTo.zipWithNext { a, b -> total * b / all - total * a / all }
}
