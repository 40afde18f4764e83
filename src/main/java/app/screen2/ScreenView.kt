/*
 * Renders a checkbox row with a label from a Screen model. The Android platform style supplies the
 * arrangement, margin, font and text settings, and textPosition decides whether the label comes
 * before or after the box. The checked flag is not held locally: it is read from
 * NavigationState.nodeMap on each composition. Row clicks and checkbox changes are sent to action
 * objects built from the same Screen.
 */
package app.screen2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alignment.ActionMapper
import app.color.parseColor
import app.state.NavigationState
import io.tormera.android.data.models.Screen

object ScreenView {

    @Composable
    fun ScreenContent(viewObject: Screen) {
        val textPosition : String? = viewObject.style?.platformStyle?.android?.style?.textPosition
       // The whole row is clickable, so tapping the label fires ToggleVariableAction, which is
       // separate from the checkbox's own change handler.
       val rowModifier = Modifier.applyStyle(viewObject.style)
            .clickable(onClick = ToggleVariableAction(viewObject))

        val arrangement = ActionMapper.parseHorizontalArrangement(viewObject.style?.platformStyle?.android?.style?.horizontalArrangement)
        // Checked only when the map entry under the variable's key equals the variable's value.
        // For example, a stored "yes" against a value "yes" gives true, and a stored "no" gives
        // false.
        val checked = NavigationState.nodeMap[viewObject.variable?.key] == viewObject.variable?.value
        val margin = viewObject.style?.platformStyle?.android?.style?.margin
         val commonStyle = viewObject.style?.commonStyle
        // A missing color, or a null result from parseColor, falls back to black. The same color
        // tints the checked box so the box and label match.
        val textColor = commonStyle?.color?.parseColor() ?: Color.Black
        val checkboxColors = CheckboxDefaults.colors(
            checkedColor = textColor
        )

        // The label prefers the title, then the value, then an empty string.
        val textTitle = viewObject.data?.title ?: viewObject.data?.value ?: ""
        val overflow = viewObject.style?.platformStyle?.android?.style?.overflow
        val textAlign = viewObject.style?.platformStyle?.android?.style?.textAlign
        val fontWeightStr = viewObject.style?.platformStyle?.android?.style?.fontWeight
        val fontFamily = viewObject.style?.platformStyle?.android?.style?.fontFamily
        // Int.MAX_VALUE leaves the line count unlimited when no maxLines is set.
        val maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE
        // The margin is applied on this outer Box, outside the row that carries the click handler.
        Box(
            modifier = Modifier.applyPadding(margin),
            contentAlignment = Alignment.TopStart
        ){
            Row(
                modifier = rowModifier,
                horizontalArrangement = arrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // "left" puts the text before the checkbox, anything else after it
                if(textPosition == "left"){
                    // The font size defaults to 17 sp when the style gives no textSize.
                    Text(
                        text = textTitle,
                        color = textColor,
                        fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
                        fontWeight = ActionMapper.parseFontWeight(fontWeightStr),
                        fontFamily = ActionMapper.parseFontFamily(fontFamily),
                        textAlign = ActionMapper.parseTextAlign(textAlign),
                        overflow = ActionMapper.parseTextOverflow(overflow),
                        maxLines = maxLines
                    )
                    // The box follows the text here, so its 8 dp gap is on the start side, and
                    // changes go to SetVariableAction. The box is enabled unless isDisabled is
                    // exactly true, so null counts as enabled.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = SetVariableAction(viewObject),
                        modifier = Modifier.padding(start = 8.dp),
                        enabled = viewObject.data?.isDisabled != true,
                        colors = checkboxColors
                    )
                }
                else {
                    // The box comes first here, so the gap is on the end side. Changes go to
                    // VariableToggleHandler rather than the handler used in the left layout.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = VariableToggleHandler(viewObject),
                        modifier = Modifier.padding(end = 8.dp),
                        enabled = viewObject.data?.isDisabled != true,
                        colors = checkboxColors
                    )
                    Text(
                        text = textTitle,
                        color = textColor,
                        fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
                        fontWeight = ActionMapper.parseFontWeight(fontWeightStr),
                        fontFamily = ActionMapper.parseFontFamily(fontFamily),
                        textAlign = ActionMapper.parseTextAlign(textAlign),
                        overflow = ActionMapper.parseTextOverflow(overflow),
                        maxLines = maxLines
                    )
                }
            }
        }
    }
}
