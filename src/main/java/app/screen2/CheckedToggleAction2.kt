/*
 * Flips a boolean Compose state on each invocation, so repeated calls alternate it.
 */
package app.screen2

import androidx.compose.runtime.MutableState

class CheckedToggleAction2(private val checkedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
    }
}
