/*
 * Lays out a screen as a Compose Row. The modifier comes from the screen style, and the vertical
 * alignment and horizontal arrangement come from its Android platform style. Each child is
 * rendered in order through renderWidget.
 */
package app.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alignment.ActionMapper
import app.alignment.ActionType
import app.screen2.applyStyle
import io.tormera.android.data.models.Screen

@Composable
internal fun ScreenRow(
    screen: Screen,
    onAction: (ActionType, String?) -> Unit
) {
    val modifier = Modifier.applyStyle(screen.style)
    // A null anywhere in the style chain hands null to the parser, which then picks the result.
    val verticalAlignment = ActionMapper.parseVerticalAlignment(screen.style
        ?.platformStyle
        ?.android
        ?.style
        ?.verticalAlignment
    )
    val horizontalArrangement = ActionMapper.parseHorizontalArrangement(screen.style
        ?.platformStyle
        ?.android
        ?.style
        ?.horizontalArrangement)

    Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
        // views takes precedence over children, and with neither present the row is empty.
        val children = screen.views ?: screen.children ?: emptyList()
        children.forEach { child ->
            renderWidget(child, onAction)
        }
    }
}
