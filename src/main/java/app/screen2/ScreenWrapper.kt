package app.screen2

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Screen

class ScreenWrapper(
    val screen: Screen,
    val changedFlags: Int
) : @Composable (Int) -> Unit {
    // Re-invokes the screen when its scope is recomposed
    @Composable
    override fun invoke(changed: Int) {
        ScreenRenderer.RenderScreen(screen)
    }
}
