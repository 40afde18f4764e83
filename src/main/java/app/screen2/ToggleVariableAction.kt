/*
 * Flips the screen variable's entry in NavigationState's node map: any non-null value becomes
 * null, and a null or missing entry becomes the variable's value.
 */
package app.screen2

import app.state.NavigationState
import io.tormera.android.data.models.Screen

class ToggleVariableAction(val screen: Screen) : () -> Unit {
    override fun invoke() {
        if (NavigationState.getNodeMap()[screen.variable?.key] != null) {
            NavigationState.getNodeMap()[screen.variable?.key] = null
        } else NavigationState.getNodeMap()[screen.variable?.key] = screen.variable?.value
    }
}
