/*
 * UI tests for the linked-account rows: they follow the given account order, a blank Apple value
 * shows Apple ID, and an empty list draws nothing.
 */
package uz.clubtime.presentation.feature.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ProfileAccountsContentTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun rowsFollowTheGivenOrderAndBlankAppleShowsAppleId() {
        val state = SettingsState(telegram = "@club", gmail = "club@gmail.com")
        rule.setContent { Column { ProfileAccountsContent(listOf(LinkedAccount.APPLE, LinkedAccount.GOOGLE, LinkedAccount.TELEGRAM), state)() } }
        // Row order is checked through the top edge of each value text.
        val tops = listOf("Apple ID", "club@gmail.com", "@club").map {
            rule.onNodeWithText(it).getUnclippedBoundsInRoot().top
        }
        // Sorted and distinct tops mean each row sits strictly below the previous one.
        assertTrue(tops == tops.sorted() && tops.distinct().size == 3)
        listOf("Apple", "Gmail", "Telegram").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun emptyListShowsNoRow() {
        rule.setContent { Column { ProfileAccountsContent(emptyList(), SettingsState())() } }
        // With no accounts, the root is expected to have no child nodes.
        rule.onRoot().onChildren().assertCountEquals(0)
    }
}
