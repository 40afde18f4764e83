package app.screen2

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.Screen

class ScreenComposableLambda(
    private val screen: Screen,
    private val onAction: (String) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; the stored changedFlags are always passed on with the lowest
     * bit set.
     */
    override fun invoke(composer: Composer, flags: Int) = ScreenTextField(screen, onAction, composer, changedFlags or 0b0001)
}
