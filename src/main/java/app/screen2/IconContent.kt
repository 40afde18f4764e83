/*
 * Draws the given vector icon tinted with the screen's common style color, using black when that
 * color is absent. The vector's string form serves as its content description.
 */
package app.screen2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.color.parseColor
import io.tormera.android.data.models.Screen

/**
 * Invoked from an inline content slot with its alternate text, which is ignored.
 */
internal class IconContent(
    private val vector: ImageVector,
    private val screen: Screen
) {

    @Composable
    operator fun invoke(alternateText: String) {
        val iconColor = screen.style?.commonStyle?.color
            ?.parseColor() ?: Color.Black
        Icon(imageVector = vector, contentDescription = vector.toString(), tint = iconColor)
    }

}
