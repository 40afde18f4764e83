/*
 * Each input value overwrites the screen variable's entry in the shared node map.
 */
package app.screen

import app.state.NavigationState
import io.tormera.android.data.models.Screen

class ScreenTextInputHandler(val screen: Screen) : (String) -> Unit {
    override fun invoke(newValue: String) {
        NavigationState.nodeMap[screen.variable?.key] = newValue
    }
}
