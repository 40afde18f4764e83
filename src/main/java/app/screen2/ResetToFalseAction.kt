/*
 * Sets a boolean Compose state to false, whatever its current value is.
 */
package app.screen2

import androidx.compose.runtime.MutableState

class ResetToFalseAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
