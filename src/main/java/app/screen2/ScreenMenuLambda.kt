package app.screen2

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.Screen
import kotlin.jvm.internal.Lambda

internal class ScreenMenuLambda(
    private val screen : Screen,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>  {
    /**
     * The changed argument is ignored. The stored flags are passed on with the lowest bit forced
     * on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ImageScreen.ImageContent(
            screen,
            composer,
            changedFlags or 0b1
        )
    }
}
