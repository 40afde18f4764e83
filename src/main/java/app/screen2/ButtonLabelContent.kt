/*
 * Renders a button's label as Compose Text from the screen's title and its Android-specific and
 * common style settings. Missing fields fall back to defaults so an unstyled screen still renders.
 */
package app.screen2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.alignment.ActionMapper.parseFontFamily
import app.alignment.ActionMapper.parseFontWeight
import app.alignment.ActionMapper.parseTextAlign
import app.alignment.ActionMapper.parseTextOverflow
import app.color.parseColor
import io.tormera.android.data.models.Screen

class ButtonLabelContent(val screen: Screen) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Fallbacks are an empty title, black text, 17 sp and unlimited lines. Weight, family,
        // alignment and overflow go to the ActionMapper parsers even when null. A color string
        // Android cannot parse throws instead of falling back.
        Text(
            text = screen.data?.title ?: "",
            color = screen.style?.commonStyle?.color?.parseColor() ?: Color.Black,
            fontSize = (screen.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
            fontWeight = parseFontWeight(screen.style?.platformStyle?.android?.style?.fontWeight),
            fontFamily = parseFontFamily(screen.style?.platformStyle?.android?.style?.fontFamily),
            textAlign = parseTextAlign(screen.style?.platformStyle?.android?.style?.textAlign),
            overflow = parseTextOverflow(screen.style?.platformStyle?.android?.style?.overflow),
            maxLines = screen.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE
        )
    }
}
