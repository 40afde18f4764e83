package app.screen2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import app.color.parseColor
import app.state.NavigationState
import io.tormera.android.data.models.Screen

/**
 * The margin is applied as padding on the outer Box, so it lies outside the button's border and
 * click area.
 */
@Composable
fun ScreenButton(viewObject: Screen, onClick: () -> Unit) = Box(
    modifier = Modifier.applyPadding(
        viewObject.style?.platformStyle?.android?.style?.margin
    ),
    contentAlignment = Alignment.TopStart
) {
    // Enabled only when every variable with required == true and a non-null name has a matching
    // non-null key in NavigationState.nodeMap. With no such variables the list is empty and
    // containsAll is true, so the button is enabled. Missing radius, border width and padding values
    // fall back to 0.dp, and a missing border color falls back to transparent, so unstyled buttons
    // draw no border. The content color is derived from the same background choice, either the
    // style's color or the theme's primary. When onDisable.backgroundColor is set, its 12% alpha
    // copy is composited over that same color. Otherwise it is onSurface at 12% over surface.
    Button(
        shape = RoundedCornerShape(
            viewObject.style?.platformStyle?.android?.style?.border?.radius?.dp ?: 0.dp
        ),
        border = BorderStroke(
            viewObject.style?.platformStyle?.android?.style?.border?.width?.dp ?: 0.dp,
            viewObject.style?.platformStyle?.android?.style?.border?.color?.parseColor() ?: Color.Transparent
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = viewObject.style?.commonStyle?.backgroundColor?.parseColor() ?: MaterialTheme.colors.primary,
            contentColor = contentColorFor(viewObject.style?.commonStyle?.backgroundColor?.parseColor() ?: MaterialTheme.colors.primary),
            disabledBackgroundColor = (viewObject.style?.commonAction?.onDisable?.backgroundColor?.parseColor() ?: MaterialTheme.colors.onSurface)
                .copy(alpha = 0.12f)
                .compositeOver(viewObject.style?.commonAction?.onDisable?.backgroundColor?.parseColor() ?: MaterialTheme.colors.surface),
            disabledContentColor = (viewObject.style?.commonAction?.onDisable?.backgroundColor?.parseColor() ?: MaterialTheme.colors.onSurface)
                .copy(alpha = ContentAlpha.disabled)
        ),
        contentPadding = PaddingValues(
            start = viewObject.style?.platformStyle?.android?.style?.padding?.left?.dp ?: 0.dp,
            top = viewObject.style?.platformStyle?.android?.style?.padding?.top?.dp ?: 0.dp,
            end = viewObject.style?.platformStyle?.android?.style?.padding?.right?.dp ?: 0.dp,
            bottom = viewObject.style?.platformStyle?.android?.style?.padding?.bottom?.dp ?: 0.dp
        ),
        modifier = Modifier
            .then(viewObject.style?.platformStyle?.android?.style?.width?.let { Modifier.width(it.dp) } ?: Modifier)
            .then(viewObject.style?.platformStyle?.android?.style?.height?.let { Modifier.height(it.dp) } ?: Modifier)
            .then(if (viewObject.style?.platformStyle?.android?.style?.maxWidth == true) Modifier.fillMaxWidth() else Modifier)
            .then(if (viewObject.style?.platformStyle?.android?.style?.maxHeight == true) Modifier.fillMaxHeight() else Modifier),
        enabled = NavigationState.nodeMap.keys.filterNotNull().containsAll(
            NavigationState.variables.filter { it.required == true }.filter { it.name != null }.mapNotNull { it.name }
        ),
        onClick = onClick,
        content = { ButtonLabelContent(viewObject)(this) }
    )
}
