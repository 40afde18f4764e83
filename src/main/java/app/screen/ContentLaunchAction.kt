/*
 * A zero-argument click callback that passes its screen to ActionMapper.handleAction, together
 * with an ActionDispatcher built from the stored launcher, URI handler and callback.
 */
package app.screen

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.platform.UriHandler
import app.alignment.ActionMapper
import app.alignment.ActionType
import io.tormera.android.data.models.Screen

internal class ContentLaunchAction(
    private val screen: Screen,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val uriHandler: UriHandler,
    private val onAction: (ActionType, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A new dispatcher is built on every invocation.
        ActionMapper.handleAction(screen, ActionDispatcher(launcher, uriHandler, onAction))
    }
}
