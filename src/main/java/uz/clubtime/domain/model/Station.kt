/*
 * A station priced per hour, and the accepted payment methods.
 */
package uz.clubtime.domain.model

data class Station(val name: String, val pricePerHour: Long)

enum class PayMethod { CASH, CARD, TRANSFER }
