/*
 * Turns a screen's action into a no-argument function. When it is invoked, ActionMapper resolves
 * the action. URL actions open through the UriHandler, image picks start the picker, and every
 * other type goes to onAction.
 */
package app.screen

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.platform.UriHandler
import app.alignment.ActionMapper
import app.alignment.ActionType
import io.tormera.android.data.models.Screen

class ActionLauncher(private val screen: Screen, private val imagePicker: ManagedActivityResultLauncher<String, Uri?>, private val uriHandler: UriHandler, private val onAction: (ActionType, String?)-> Unit): ()-> Unit{
    override fun invoke() {
        // Dispatch the screen's action
        ActionMapper.handleAction(screen) { type , value->
            when (type) {
                ActionType.OPEN_URL, ActionType.OPEN_LINK -> {
                    // The value is asserted non-null, so these action types need ActionMapper to
                    // supply one.
                    uriHandler.openUri(value!!)
                }
                ActionType.PICK_IMAGE -> {
                    // Trigger the image picker
                    imagePicker.launch("image/*")
                }

                else -> {
                    // Covers every remaining type and passes value through unchanged.
                    onAction(type, value)
                }
            }
        }}
}
