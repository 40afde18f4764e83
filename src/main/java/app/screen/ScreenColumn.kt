/*
 * Lays out a screen as a Compose Column. The modifier comes from the screen style, and the
 * horizontal alignment and vertical arrangement come from its Android platform style. Each child
 * is rendered in order through renderWidget.
 */
package app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alignment.ActionMapper
import app.alignment.ActionType
import app.screen2.applyStyle
import io.tormera.android.data.models.Screen

@Composable
internal fun ScreenColumn(
    screen: Screen,
    onAction: (ActionType, String?) -> Unit
) {
    val modifier = Modifier.applyStyle(screen.style)
    // A null anywhere in the style chain hands null to the parser, which then picks the result.
    val horizontalAlignment = ActionMapper.parseHorizontalAlignment(screen.style
        ?.platformStyle
        ?.android
        ?.style
        ?.horizontalAlignment)

    val verticalArrangement = ActionMapper.parseVerticalArrangement(screen.style
        ?.platformStyle
        ?.android
        ?.style
        ?.verticalArrangement)

    Column(modifier = modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment
    ) {
        // views takes precedence over children, and with neither present the column is empty.
        val children = screen.views ?: screen.children ?: emptyList()
        children.forEach { child ->
            renderWidget(child, onAction)
        }
    }
}
