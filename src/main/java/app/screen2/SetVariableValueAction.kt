/*
 * Invoking writes the screen variable's own value into the shared node map under its key.
 */
package app.screen2

import app.state.NavigationState
import io.tormera.android.data.models.Screen

class SetVariableValueAction(val screen: Screen) : () -> Unit {
    override fun invoke() {
        NavigationState.nodeMap[screen.variable?.key] = screen.variable?.value
    }
}
