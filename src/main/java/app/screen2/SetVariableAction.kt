/*
 * Sets or clears the screen variable's entry in NavigationState's node map: checked stores its
 * value, unchecked stores null.
 */
package app.screen2

import app.state.NavigationState
import io.tormera.android.data.models.Screen

class SetVariableAction(val screen: Screen) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (!checked) NavigationState.getNodeMap()[screen.variable?.key] = null
        else NavigationState.getNodeMap()[screen.variable?.key] = screen.variable?.value
    }
}
