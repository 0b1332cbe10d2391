package uz.clubtime.presentation.feature.settings

import androidx.compose.runtime.Composable

/**
 * Linked accounts section: one row per account in the given order, separated by
 * dividers. A blank Apple identity is shown as "Apple ID".
 */
internal class ProfileAccountsContent(
    private val accounts: List<LinkedAccount>,
    private val state: SettingsState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Dividers go between rows only, so an empty list draws nothing and a single account has
        // no divider.
        accounts.forEachIndexed { index, account ->
            if (index > 0) GroupDivider()
            when (account) {
                LinkedAccount.TELEGRAM -> AccountRow(
                    telegramIcon,
                    "Telegram",
                    state.telegram,
                )
                LinkedAccount.GOOGLE -> AccountRow(
                    googleIcon,
                    "Gmail",
                    state.gmail,
                )
                LinkedAccount.APPLE -> AccountRow(
                    appleIcon,
                    "Apple",
                    state.apple.ifBlank { "Apple ID" },
                )
            }
        }
    }
}
