/*
 * Builds lazy list content with one item per child screen, each drawn by LazyScreenItem.
 */
package app.screen

import androidx.compose.foundation.lazy.LazyListScope
import app.alignment.ActionType
import io.tormera.android.data.models.Screen

internal class LazyScreenList(
    private val screen: Screen,
    private val onAction: (ActionType, String?) -> Unit
) : (LazyListScope) -> Unit{
    override fun invoke(scope: LazyListScope) {
        // views takes precedence over children, and when both are null no items are added.
        val children = screen.views ?: screen.children ?: emptyList()
        scope.items(children.size) { index ->
            LazyScreenItem(children, index, onAction)
        }
    }
}
