/*
 * Renders one dropdown item per entry in the screen's dropDownValues, inside a column scope.
 * Clicking an entry shows its value through the shared value state, passes its key to onSelect and
 * sets the expanded flag to false.
 */
package app.screen2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.tormera.android.data.models.Screen

internal class DropdownMenuContent(
    private val screen: Screen,
    private val valueState: MutableState<String>,
    private val onSelect: (String) -> Unit,
    private val expandedState: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // A null data object or list renders no items, and a null value or key becomes an empty
        // string.
        screen.data?.dropDownValues
            ?.forEach { item ->
                DropdownMenuItem(onClick = {
                    valueState.value = item.value ?: ""
                    onSelect(item.key ?: "")
                    expandedState.value = false
                }) {
                    Text(text = item.value ?: "")
                }
            }
    }
}
