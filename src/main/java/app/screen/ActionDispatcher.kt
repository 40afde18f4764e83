/*
 * Routes a screen action: link-opening and image-pick actions are handled here, and every other
 * action type is forwarded unchanged to the supplied callback.
 */
package app.screen

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.platform.UriHandler
import app.alignment.ActionType

internal class ActionDispatcher(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val uriHandler: UriHandler,
    private val onAction: (ActionType, String?) -> Unit
) : (ActionType, String?) -> Unit {
    override fun invoke(type: ActionType, value: String?) {
        when (type) {
            // OPEN_LINK expects the link in value, and a null value makes the !! throw.
            ActionType.OPEN_LINK -> uriHandler.openUri(value!!)
            ActionType.PICK_IMAGE -> launcher.launch("image/*")
            else -> onAction(type, value)
        }
    }
}
