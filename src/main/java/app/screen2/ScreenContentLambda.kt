/*
 * Wraps a screen as a function of a Composer and flag bits that runs renderRatingBar for that
 * screen, passing the stored changed value.
 */
package app.screen2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.tormera.android.data.models.Screen

class ScreenContentLambda(val screen: Screen, val changed: Int) : (Composer, Int) -> Unit {
    /**
     * Built once per instance, capturing the screen given to the constructor.
     */
    private val content: @Composable () -> Unit = { renderRatingBar(screen) }

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Re-enters the composable with the given composer; bit 0 forces recomposition
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
