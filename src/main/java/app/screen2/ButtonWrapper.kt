/*
 * Adapts a screen into a composable taking an Int, rendering ScreenButton for that screen with the
 * stored content as its click handler.
 */
package app.screen2

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Screen

class ButtonWrapper(val screen: Screen, val content: () -> Unit, val changedFlags: Int) :
    @Composable (Int) -> Unit {
    // Re-invokes the button when its scope is recomposed
    @Composable
    override fun invoke(changed: Int) {
        ScreenButton(
            viewObject = screen,
            onClick = content
        )
    }

}
