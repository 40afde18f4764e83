/*
 * Builds a Compose Modifier chain from a nullable Style, in this order: fixed width and height,
 * fill flags, background color, border, and finally inner padding. applyPadding builds a
 * padding-only Modifier from a Padding. Neither function chains onto its receiver, so anything the
 * caller chained before calling them is dropped. Any missing style value is either skipped or
 * turned into 0 dp.
 */
package app.screen2

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.color.parseColor
import io.tormera.android.data.models.Padding
import io.tormera.android.data.models.Style

// The receiver is not chained; the result is built from an empty Modifier
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.applyStyle(style: Style?): Modifier {
    // Starting from the empty Modifier instead of this is why earlier modifiers on the receiver
    // are lost.
    var modifier: Modifier = Modifier
    style?.platformStyle?.android?.style?.width?.let {
        modifier = modifier.width(it.dp)
    }
    style?.platformStyle?.android?.style?.height?.let {
        modifier = modifier.height(it.dp)
    }
    // The fill flags come after any fixed width or height in the chain, so an earlier size
    // constraint limits how far the fill can reach.
    if (style?.platformStyle?.android?.style?.maxWidth == true) {
        modifier = modifier.fillMaxWidth()
    }
    if (style?.platformStyle?.android?.style?.maxHeight == true) {
        modifier = modifier.fillMaxHeight()
    }
    // The background is added before the border and padding, so the color fills the whole sized
    // box under them.
    style?.commonStyle?.backgroundColor?.let {
        modifier = modifier.background(it.parseColor())
    }
    // A border with a null or empty alignment uses the stock border. Missing values default to 0
    // dp width, black and square corners, so a border with only radius 4 draws a 0 dp outline with
    // 4 dp corners. Any other alignment is drawn by BorderDrawer behind the content.
    style?.platformStyle?.android?.style?.border?.let { border ->
        modifier = if (border.alignment.isNullOrEmpty()) {
            modifier.border(
                width = (border.width ?: 0f).dp,
                color = border.color?.parseColor() ?: Color.Black,
                shape = RoundedCornerShape((border.radius ?: 0f).dp)
            )
        } else {
            modifier.drawBehind(BorderDrawer(border))
        }
    }
    // Padding is applied last, so it insets content inside the size, background and border. For
    // example, left 8 with the other sides null gives 8, 0, 0, 0 dp.
    return modifier.padding(
        (style?.platformStyle?.android?.style?.padding?.left ?: 0).dp,
        (style?.platformStyle?.android?.style?.padding?.top ?: 0).dp,
        (style?.platformStyle?.android?.style?.padding?.right ?: 0).dp,
        (style?.platformStyle?.android?.style?.padding?.bottom ?: 0).dp
    )
}

// The receiver is not chained; the result is built from an empty Modifier
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.applyPadding(padding: Padding?): Modifier =
    Modifier.padding(
        (padding?.left ?: 0).dp,
        (padding?.top ?: 0).dp,
        (padding?.right ?: 0).dp,
        (padding?.bottom ?: 0).dp
    )
