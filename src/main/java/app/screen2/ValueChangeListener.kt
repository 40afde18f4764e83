/*
 * Stores each new string in the held state first, then passes the same string to the callback.
 */
package app.screen2

import androidx.compose.runtime.MutableState

class ValueChangeListener(
    private val onChange: (String) -> Unit,
    private val valueState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        valueState.value = newValue
        onChange(newValue)
    }
}
