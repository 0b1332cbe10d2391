/*
 * Opens a desktop window titled ClubTime whose close request exits the app, and shows account rows
 * for every LinkedAccount entry from an empty SettingsState inside MaterialTheme and a Column.
 */
package uz.clubtime

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import uz.clubtime.presentation.feature.settings.LinkedAccount
import uz.clubtime.presentation.feature.settings.ProfileAccountsContent
import uz.clubtime.presentation.feature.settings.SettingsState

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "ClubTime") {
        MaterialTheme { Column { ProfileAccountsContent(LinkedAccount.entries, SettingsState())() } }
    }
}
