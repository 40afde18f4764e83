/*
 * Composable wrapper that renders its screen through ScreenView2.RenderScreen when invoked.
 */
package app.screen2

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Screen

internal class ScreenFieldUpdate(private val screen: Screen) {

    @Composable
    operator fun invoke() {
        ScreenView2.RenderScreen(screen)
    }
}
