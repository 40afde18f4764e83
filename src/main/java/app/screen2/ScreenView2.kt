/*
 * Renders a Screen model as one Compose Text inside a Box padded by the Android style margin. The
 * text, color, size, weight, font family, alignment, overflow and line limit all come from the
 * Android platform style. An optional icon name becomes an inline placeholder appended after the
 * text and sized to match the font size.
 */
package app.screen2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.material.icons.sharp.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import app.alignment.ActionMapper.parseFontFamily
import app.alignment.ActionMapper.parseFontWeight
import app.alignment.ActionMapper.parseTextAlign
import app.alignment.ActionMapper.parseTextOverflow
import app.color.parseColor

import io.tormera.android.data.models.Screen

object ScreenView2 {
    @Composable
    fun RenderScreen(viewObject: Screen) {
        Box(
            modifier = Modifier.applyPadding(
                viewObject.style?.platformStyle?.android?.style?.margin)
        ) {


            // The title takes precedence over the value. If both are null the text is empty, so
            // only the icon, if any, appears.
            val baseText = viewObject.data?.title ?: viewObject.data?.value ?: ""
            val iconName = viewObject.style?.platformStyle?.android?.style?.iconName

            // Only these two exact strings resolve to an icon. Any other name, including a
            // slightly different spelling, yields null.
            val icon = when (iconName) {
                "Icons.Sharp.ArrowForwardIos" -> Icons.Sharp.ArrowForwardIos
                "Icons.Sharp.ArrowBack" -> Icons.Sharp.ArrowBack
                else -> null // fallback to null (no image)
            }

            val annotatedText = buildAnnotatedString {
                append(baseText)
                // The annotation is keyed by iconName even when the name resolved to no icon, and
                // it carries "[icon]" as its alternate text.
                if (iconName != null) {
                    appendInlineContent(iconName, "[icon]")
                }
            }

            // An entry is added only when the name resolved, and its key must equal the annotation
            // id used above. A non-null iconName came through the safe-call chain, so each !! link
            // below is non-null. The placeholder is square: textSize 20 gives 20.sp by 20.sp, and
            // a null textSize falls back to 17.
            val inlineContentMap = if (iconName != null && icon != null) {
                mapOf(
                    iconName to androidx.compose.foundation.text.InlineTextContent(
                        placeholder = Placeholder(
                            width = (viewObject.style!!.platformStyle!!.android!!.style!!.textSize ?: 17).sp,
                            height = (viewObject.style!!.platformStyle!!.android!!.style!!.textSize ?: 17).sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
                        ),
                        children = { IconContent(icon, screen = viewObject)(it) }
                    )
                )
            } else {
                // An unresolved icon name leaves the annotation without a matching entry here.
                emptyMap()
            }

            // A null maxLines becomes Int.MAX_VALUE, so the line count is unlimited. The color
            // falls back to black when the common color is absent or parseColor returns null.
            Text(
                text = annotatedText,
                modifier = Modifier.applyStyle(viewObject.style),
                color = viewObject.style?.commonStyle?.color?.parseColor() ?: Color.Black,
                fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
                fontStyle = null, // FontStyle not used
                fontWeight = parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
                fontFamily = parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
                letterSpacing = TextUnit.Unspecified,
                textDecoration = null,
                textAlign = parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),
                lineHeight = TextUnit.Unspecified,
                overflow = parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),
                softWrap = true,
                maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE,
                inlineContent = inlineContentMap
            )


        }

    }
}
