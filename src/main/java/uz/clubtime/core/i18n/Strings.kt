/*
 * Holds the Uzbek Cyrillic labels for receipts and duration text, including the hour and
 * short-minute units and the three payment method names.
 */
package uz.clubtime.core.i18n

/** Ўзбекча матнлар. */
class Strings {
    val rcpStation = "Станция"
    val rcpStart = "Бошланиш"
    val rcpEnd = "Тугаш"
    val rcpDuration = "Давомийлик"
    val rcpGameCost = "Ўйин нархи"
    val rcpBar = "Бар"
    val rcpDiscount = "Чегирма"
    val rcpPay = "Тўлов"
    val rcpDate = "Сана"
    val rcpTotal = "Жами"
    val rentalTitle = "Ижара"
    val transferSegments = "Кўчиришлар"
    val lapTitle = "Давралар"
    val unitHour = "соат"
    val minutesShort = "дақ"
    val payCash = "Нақд"
    val payCard = "Карта"
    val payTransfer = "Ўтказма"

    /**
     * lapNth(2) yields "2-давра", the label form expected at the start of lap lines.
     */
    fun lapNth(n: Int): String = "$n-давра"
}
