/*
 * Draws one screen widget by its type string, choosing the matching composable and wiring its
 * callbacks. Every widget gets an image-pick launcher and the URI handler, but only buttons
 * receive them. Containers recurse through ScreenContent.render with the same action callback, and
 * an unmatched type draws nothing.
 */
package app.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import app.alignment.ActionType
import app.screen2.ScreenButton
import app.screen2.ScreenTextField
import app.screen2.ScreenTextFieldComponent
import app.screen2.ScreenView
import app.screen2.ScreenRenderer
import app.screen2.ClickableTimeText
import app.screen2.ImageScreen
import app.screen2.DropdownField
import app.screen2.renderRatingBar
import io.tormera.android.data.models.Screen

/**
 * launchAction reaches only buttons and containers, and the other widget types never receive it.
 */
@Composable
fun renderWidget(
    widget: Screen,
    launchAction: (ActionType, String?) -> Unit
) {
    val context = LocalContext.current
    // The launcher is remembered per widget composition, so picked results go to the
    // ImagePickHandler2 bound to this widget.
    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = ImagePickHandler2(context, widget)
    )
    val uriHandler = LocalUriHandler.current

    // Types are matched exactly, case included. The four text-input types each get their own
    // change handler built from the widget.
    when (widget.type) {
        "text" -> app.screen2.ScreenView2.RenderScreen(widget)
        "button" -> ScreenButton(
            viewObject = widget,
            onClick = ActionLauncher(widget, pickImageLauncher, uriHandler, launchAction)
        )
        "image" -> ImageScreen.ImageContent(widget)
        "container" -> ScreenContent.render(widget, launchAction)
        "textarea" ->  ScreenTextField(
            viewObject = widget,
            onTextChange = ScreenTextInputHandler(widget)
        )
        "textfield" ->  ScreenTextField(
            viewObject = widget,
            onTextChange = VariableUpdater(widget)
        )
        "radio" -> ScreenRenderer.RenderScreen(widget)
        "checkbox" -> ScreenView.ScreenContent(widget)
        "outlinedTextField" ->
            ScreenTextFieldComponent.ScreenTextField(
                viewObject = widget,
                onTextChange = ScreenTextChangeHandler(widget)
            )

        "dropdown" ->
            DropdownField(
                viewObject = widget,
                onTextChange = ScreenTextEditHandler(widget)
            )

        "time" -> ClickableTimeText.TimeText(widget)
        "rating" -> renderRatingBar(widget)
    }
}
