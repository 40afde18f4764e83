package app.screen

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Screen

class ScreenLayoutWrapper(
    val screen: Screen,
    val content: @Composable () -> Unit,
    val changedFlags: Int
) : @Composable (Int) -> Unit {
    // Re-invokes the widget when its scope is recomposed
    @Composable
    override fun invoke(it: Int) {
        // Forces the lowest changed-flag bit on, so the widget is rendered again rather than
        // skipped.
        WidgetRenderer.RenderWidget(screen, content, changedFlags or 0b0001)
    }
}
