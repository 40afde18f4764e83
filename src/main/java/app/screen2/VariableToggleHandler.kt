/*
 * A Boolean callback that stores the screen variable's value in NavigationState's node map under
 * its key when true, and stores null when false.
 */
package app.screen2

import app.state.NavigationState
import io.tormera.android.data.models.Screen

internal class VariableToggleHandler(val screen: Screen) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) {
            // The key is kept with a null value rather than removed.
            NavigationState.getNodeMap().put(screen.variable?.key, null)
        } else {
            NavigationState.getNodeMap().put(screen.variable?.key, screen.variable?.value)
        }
    }
}
