package uz.clubtime.core.util

import java.util.Locale

/** 52000 -> "52 000". */
fun formatMoney(amount: Long): String = "%,d".format(Locale.ROOT, amount).replace(',', ' ')

/** 3725 -> "1:02:05". */
fun formatElapsed(seconds: Long): String =
    "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
