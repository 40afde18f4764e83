/*
 * Builds a fresh string state that starts from the screen's data value. The value is empty when
 * the data or its value is null.
 */
package app.screen2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.tormera.android.data.models.Screen

class ScreenValueInitializer(private val screen: Screen) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(screen.data?.value ?: "")
    }
}
