/*
 * Turns a Screen description into a Compose layout by choosing a container from the Android
 * style's containerType, then the view's type, then "scroll", and filling it with child widgets.
 * An outer Box or Card takes the margin padding and, if the screen has an action, a click handler.
 * The inner layout takes the rest of the style plus the arrangement and alignment values parsed by
 * ActionMapper. Each click handler combines an image-picker launcher, the platform URI handler and
 * the caller's launchAction callback. Any other container name renders the screen itself as a
 * single widget.
 */
package app.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.alignment.ActionMapper
import app.alignment.ActionType
import app.screen2.applyPadding
import app.screen2.applyStyle
import io.tormera.android.data.models.Screen

internal object ScreenContent {
    @Composable
    fun render(rootView: Screen, launchAction: (ActionType, String?) -> Unit) {
        val context = LocalContext.current
        // The launcher is registered on every composition, before the branch is chosen, so
        // ContentLaunchAction can start a GetContent pick; the result goes to ImagePickHandler
        // together with the context and this screen.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent(),
            onResult = ImagePickHandler(context, rootView)
        )
        val uriHandler = LocalUriHandler.current
        // Only the margin goes on this outer modifier; the inner layout gets the full style
        // through applyStyle, so the margin stays outside that styled area.
        var modifier = Modifier.applyPadding(
            rootView.style?.platformStyle?.android?.style?.margin
        )
        // Without an action no clickable modifier is added, so the wrapper does not react to taps.
        if (rootView.action != null) {
            modifier = modifier.clickable(
                onClick = ContentLaunchAction(rootView, launcher, uriHandler, launchAction)
            )
        }
        // Container type falls back to the view type, then to a scrollable list
        when (rootView.style?.platformStyle?.android?.style?.containerType ?: rootView.type ?: "scroll") {
            "scroll" -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Arrangement and alignment strings from the style are converted by
                    // ActionMapper; a missing value is passed to it as null.
                    LazyColumn(
                        modifier = Modifier.applyStyle(
                            rootView.style
                        ),
                        verticalArrangement = ActionMapper.parseVerticalArrangement(rootView.style?.platformStyle?.android?.style?.verticalArrangement),
                        horizontalAlignment = ActionMapper.parseHorizontalAlignment(rootView.style?.platformStyle?.android?.style?.horizontalAlignment)
                    ) {
                      // LazyScreenList returns a function that is applied to this LazyListScope,
                      // so the children are added as lazy items instead of in a for loop.
                      LazyScreenList(rootView, launchAction)(this)
                    }
                }
            }

            "column", "container" -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.applyStyle(
                            rootView.style
                        ),
                        verticalArrangement = ActionMapper.parseVerticalArrangement(rootView.style?.platformStyle?.android?.style?.verticalArrangement),
                        horizontalAlignment = ActionMapper.parseHorizontalAlignment(rootView.style?.platformStyle?.android?.style?.horizontalAlignment)
                    ) {
                        // views wins over children even when it is an empty list; for example,
                        // views = [] and children = [a, b] renders nothing here.
                        val children = rootView.views ?: rootView.children ?: emptyList()
                        for (child in children) {
                            renderWidget(child, launchAction)
                        }
                    }
                }

            }

            "row" -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.applyStyle(rootView.style),
                        horizontalArrangement = ActionMapper.parseHorizontalArrangement(rootView.style?.platformStyle?.android?.style?.horizontalArrangement),
                        verticalAlignment = ActionMapper.parseVerticalAlignment(rootView.style?.platformStyle?.android?.style?.verticalAlignment)
                    ) {
                        val children = rootView.views ?: rootView.children ?: emptyList()
                        for (child in children) {
                            renderWidget(child, launchAction)
                        }
                    }
                }

            }

            "cardColumn" -> {
                // Missing cornerShape or elevation falls back to 0.dp, giving square, flat cards;
                // a cornerShape of 8 gives corners rounded by 8.dp.
                Card(
                    modifier = modifier,
                    shape = RoundedCornerShape(rootView.style?.platformStyle?.android?.style?.cornerShape?.dp ?: 0.dp),
                    elevation = rootView.style?.platformStyle?.android?.style?.elevation?.dp ?: 0.dp
                ) {
                    ScreenColumn(rootView, launchAction)
                }
            }

            "cardRow" -> {
                Card(
                    modifier = modifier,
                    shape = RoundedCornerShape(rootView.style?.platformStyle?.android?.style?.cornerShape?.dp ?: 0.dp),
                    elevation = rootView.style?.platformStyle?.android?.style?.elevation?.dp ?: 0.dp
                ) {
                    ScreenRow(rootView, launchAction)
                }
            }

            "box" -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // The inner Box stacks every child at the same spot, positioned by the parsed
                    // contentAlignment.
                    Box(
                        modifier = Modifier.applyStyle(rootView.style),
                        contentAlignment = ActionMapper.parseAlignment(rootView.style?.platformStyle?.android?.style?.contentAlignment)
                    ) {
                        val children = rootView.views ?: rootView.children ?: emptyList()
                        for (child in children) {
                            renderWidget(child, launchAction)
                        }
                    }
                }
            }

            else -> {
                // For example, a screen with type "text" and no containerType reaches this branch,
                // and the screen itself is passed to renderWidget as a leaf.
                renderWidget(rootView, launchAction)
            }
        }
    }

}
