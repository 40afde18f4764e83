/*
 * Stores the given string in NavigationState.nodeMap under the screen's variable key, which may be
 * null.
 */
package app.screen

import app.state.NavigationState
import io.tormera.android.data.models.Screen

class VariableUpdater(private val screen: Screen): (String)->Unit {
    override fun invoke(value: String) {
        NavigationState.nodeMap.put(screen.variable?.key, value)
    }
}
