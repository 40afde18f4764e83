/*
 * Turns page navigation actions into view-model calls and hands a returned value to the optional
 * callback, and all other action types are ignored.
 */
package app.screen

import app.alignment.ActionType
import app.state.ScreenViewModel

internal class ActionEventHandler(
    private val controller: ScreenViewModel,
    private val onValue: ((String?) -> Unit)?
) : (ActionType, String?) -> Unit {

    override fun invoke(type: ActionType, value: String?) {
        when (type) {
            // Next passes isAdd = false and previous passes true, and what the flag changes is
            // decided inside loadScreen.
            ActionType.NEXT_PAGE -> {
                controller.loadScreen(isAdd = false)
            }
            ActionType.PREVIOUS_PAGE -> controller.loadScreen(isAdd = true)
            ActionType.BACK_PAGE -> controller.goBack()
            // With no callback given, the returned value is dropped.
            ActionType.RETURN_BACK_VALUE -> onValue?.invoke(value)
            else -> {}
        }
    }
}
