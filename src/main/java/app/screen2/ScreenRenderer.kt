/*
 * Draws one screen item as a clickable row holding a radio button and a text label, styled from
 * the screen's Android platform style. Whether the button shows as selected comes from
 * NavigationState's shared node map, compared against the screen variable's value on each
 * composition.
 */
package app.screen2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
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

object ScreenRenderer {
    @Composable
    fun RenderScreen(viewObject: Screen) {
        // Null when any link in this chain is missing, and every later style lookup then falls
        // back to its own default.
        val style = viewObject.style?.platformStyle?.android?.style
        // The margin pads the outer Box, so it lies outside the row's clickable area.
        Modifier.applyPadding(style?.margin).let {
            Box(it, contentAlignment = Alignment.TopStart) {
                val arrangement = ActionMapper.parseHorizontalArrangement(style?.horizontalArrangement)
                val rowModifier = Modifier.applyStyle(viewObject.style)
                    .clickable(onClick = SetVariableValueAction(viewObject))

                Row(
                    modifier = rowModifier,
                    horizontalArrangement = arrangement,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Taken from commonStyle rather than the Android style, and black when absent;
                    // it also colors a selected radio button.
                    val textColor = viewObject.style?.commonStyle?.color
                        ?.let(String::parseColor)
                        ?: Color.Black

                    viewObject.data.let {
                        // The title wins over the value, and with both null the label is an empty
                        // string.
                        val title = it?.title ?: it?.value ?: ""
                        val fontSize = style?.textSize?.sp ?: 17.sp
                        val maxLines = style?.maxLines ?: Int.MAX_VALUE

                        //Radio button
                        val nodeMap = NavigationState.getNodeMap()
                        // Example: if the map holds "M" under the key and the variable's value is
                        // "M", the button is selected; any other stored value, or no entry at all,
                        // leaves it unselected.
                        val selected = nodeMap[viewObject.variable?.key] == viewObject.variable?.value

                        // Kept as a composable lambda so the same label can be placed either
                        // before or after the button.
                        val text = @Composable {
                            Text(
                                text = title,
                                color = textColor,
                                fontSize = fontSize,
                                fontWeight = ActionMapper.parseFontWeight(style?.fontWeight),
                                fontFamily = ActionMapper.parseFontFamily(style?.fontFamily),
                                textAlign = ActionMapper.parseTextAlign(style?.textAlign),
                                overflow = ActionMapper.parseTextOverflow(style?.overflow),
                                maxLines = maxLines
                            )
                        }

                        // Enabled unless isDisabled is exactly true, so null data or a null flag
                        // leaves the button enabled.
                        val enabled = it?.isDisabled != true
                        val radioColors = RadioButtonDefaults.colors(
                            selectedColor = textColor
                        )

                        // Only the exact string "left" puts the label first; the 8dp gap then sits
                        // on the button's start side instead of its end.
                        if (style?.textPosition == "left") {
                            text()
                            RadioButton(
                                selected,
                                onClick = SetVariableValueAction(viewObject),
                                modifier = Modifier.padding(start = 8.dp),
                                enabled = enabled,
                                colors = radioColors
                            )
                        } else {
                            RadioButton(
                                selected,
                                onClick = ResetVariableValueAction(viewObject),
                                modifier = Modifier.padding(end = 8.dp),
                                enabled = enabled,
                                colors = radioColors
                            )
                            text()
                        }
                    }
                }
            }
        }
    }
}
