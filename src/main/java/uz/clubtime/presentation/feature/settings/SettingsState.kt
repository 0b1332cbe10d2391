package uz.clubtime.presentation.feature.settings

/**
 * Declaration order is the row order when entries is passed in.
 */
enum class LinkedAccount { TELEGRAM, GOOGLE, APPLE }

/** Linked identities; blank means not linked. */
data class SettingsState(
    val telegram: String = "",
    val gmail: String = "",
    val apple: String = "",
)
