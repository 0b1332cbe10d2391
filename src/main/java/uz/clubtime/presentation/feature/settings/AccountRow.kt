/*
 * Loads the three account icons from classpath PNG resources and draws a settings row: a 24 dp
 * icon, a title taking the spare width, and the value at the right edge, with GroupDivider as a
 * plain divider between groups.
 */
package uz.clubtime.presentation.feature.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.unit.dp
import org.jetbrains.skia.Image as SkiaImage

// Placeholder art: one solid shape per account, from src/main/resources/icons.
internal val telegramIcon = icon("telegram")
internal val googleIcon = icon("google")
internal val appleIcon = icon("apple")

/**
 * Decodes the PNG bytes with Skia into a Compose bitmap; a missing resource throws at the !! when
 * the top-level icons are first initialised.
 */
private fun icon(name: String): ImageBitmap =
    SkiaImage.makeFromEncoded(LinkedAccount::class.java.getResourceAsStream("/icons/$name.png")!!.readBytes())
        .toComposeImageBitmap()

@Composable
internal fun GroupDivider() = Divider()

@Composable
internal fun AccountRow(icon: ImageBitmap, title: String, value: String) {
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // With no content description, only the title text is announced for the row.
        Image(icon, contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        Text(title, Modifier.weight(1f))
        Text(value)
    }
}
