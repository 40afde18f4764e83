/*
 * Renders the main screen from a ScreenViewModel's observable state. On each recomposition it
 * shows any error as a toast, finishes the hosting activity when back is flagged, draws the
 * scaffold and overlays a spinner while loading. ScaffoldScreen lays out the primary screen in a
 * column. When a secondary screen exists and NavigationState's flag is set, ScaffoldScreen also
 * shows that screen in a dialog capped at 300 dp high. Dismissing the dialog clears the flag and
 * sends GO_BACK through the same action handler.
 */
package app.screen

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.alignment.ActionType
import app.screen2.applyStyle
import app.state.NavigationState
import app.state.ScreenViewModel
import io.tormera.android.data.models.Screen

@Composable
fun MainContent(viewModel: ScreenViewModel, callback: ((String?) -> Unit)? = null) {
    val context = LocalContext.current
    // The as? cast yields null when the context isn't an Activity, and the finish call below is
    // then skipped.
    val activity = context as? Activity

    // Handle error messages
    viewModel.errorMessageState.value?.let {
        // This runs during composition, so the toast shows each time this function recomposes with
        // a non-null message.
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }

    // Close the activity once the view model asks for it
    if (viewModel.backAvailableState.value == true) {
        activity?.finish()
    }

    // Render the scaffold with the current screen content
    ScaffoldScreen(viewModel.screen, viewModel.currentScreenState.value, ActionEventHandler(viewModel, callback))

    // Show loading spinner if applicable
    if (viewModel.loadingState.value == true) {
        // The box is drawn after the scaffold, so the spinner sits above it. The Center align
        // overrides the box's TopStart default, and the top padding moves the spinner 24 dp lower.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart // Start at the top
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 24.dp) // Add padding to shift the spinner down
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
fun ScaffoldScreen(
    screen: Screen?,
    secondaryScreen: Screen?,
    content: (ActionType, String?) -> Unit
) {
    // A null screen leaves style null, and applyStyle receives it as is.
    val style = screen?.style
    Scaffold(
        modifier = Modifier.applyStyle(style),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart // Ensure content aligns to the top
        ) {

            // Attribution label in the bottom-right corner
            Text(
                text = "powered by Examplesoft",
                modifier = Modifier
                    .align(Alignment.BottomEnd) // Align to the bottom-right corner
                    .alpha(0.5f)
                    .padding(8.dp),
                color = Color.Gray,
                fontSize = 12.sp
            )

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (secondaryScreen != null) {
                    if (NavigationState.getFlagState.value) {
                        // Resetting the shared flag hides the dialog on the next composition, and
                        // the caller's handler still gets GO_BACK.
                        Dialog(onDismissRequest = { NavigationState.getFlagState.value = false; content(ActionType.GO_BACK, null) }) {
                            Box(
                                modifier = Modifier
                                    .heightIn(max = 300.dp)
                            ) {
                                ScreenContent.render(secondaryScreen, content)
                            }
                        }
                    }
                }
                // The dialog is emitted before this call, but it draws in its own window, above
                // the primary screen.
                if (screen != null) {
                    ScreenContent.render(screen, content)
                }
            }

        }
    }
}
