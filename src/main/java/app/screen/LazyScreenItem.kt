/*
 * Renders the screen at the given index through renderWidget, and an index outside the list
 * throws.
 */
package app.screen

import androidx.compose.runtime.Composable
import app.alignment.ActionType
import io.tormera.android.data.models.Screen

@Composable
internal fun LazyScreenItem(
    items: List<Screen>,
    index: Int,
    onAction: (ActionType, String?) -> Unit
) {
    renderWidget(items[index], onAction)
}
