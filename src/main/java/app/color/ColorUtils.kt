/*
 * Converts a color string to a Compose Color through Android's color parser.
 */
package app.color

import androidx.compose.ui.graphics.Color
import android.graphics.Color as AndroidColor

fun String.parseColor(): Color {
    return Color(AndroidColor.parseColor(this))
}
