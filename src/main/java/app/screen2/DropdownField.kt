/*
 * Renders a dropdown field described by a Screen: a styled, clickable column shows the current
 * selection text and an up or down arrow, with a DropdownMenu beneath them. One remembered Boolean
 * state drives the arrow, the menu's visibility and every toggle or dismiss action. The menu
 * content gets that same state, the selected-text state and onTextChange, so both states can be
 * changed from outside this function.
 */
package app.screen2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alignment.ActionMapper
import app.color.parseColor
import io.tormera.android.data.models.Screen

@Composable
fun DropdownField(viewObject: Screen, onTextChange: (String) -> Unit) {
    val expanded =
        remember { mutableStateOf(false) }
    // Remembered once, so later changes to the title or placeholder do not replace the shown text;
    // with title null and placeholder "Choose", it starts as "Choose".
    val selectedItem =
        remember {
            mutableStateOf(
                viewObject.data?.title ?: viewObject.data?.placeholder ?: ""
            )
        }
    // Reading the Compose state here makes the arrow recompute on each recomposition, so it flips
    // whenever expanded changes.
    val icon =
        if (expanded.isExpanded()) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    // Null if any link in the chain is missing; each use below then falls back, for example to 17
    // sp text and unlimited lines.
    val style = viewObject.style?.platformStyle?.android?.style

    //container
    Box(
        modifier = Modifier
            .applyPadding(style?.margin),
        contentAlignment = Alignment.TopStart,

        ) {
        Column(
            modifier = Modifier
                .applyStyle(viewObject.style)
                .clickable { CheckedToggleAction(expanded)() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start

            ) {
                Text(
                    text = selectedItem.value,
                    color = viewObject.style?.commonStyle?.color?.parseColor() ?: Color.Black,
                    fontSize = (style?.textSize ?: 17).sp,
                    fontWeight = ActionMapper.parseFontWeight(style?.fontWeight),
                    fontFamily = ActionMapper.parseFontFamily(style?.fontFamily),
                    textAlign = ActionMapper.parseTextAlign(style?.textAlign),
                    overflow = ActionMapper.parseTextOverflow(style?.overflow),
                    modifier = Modifier.padding(end = 8.dp),
                    maxLines = style?.maxLines ?: Int.MAX_VALUE
                )

                Icon(icon, contentDescription = "contentDescription",
                    Modifier.clickable { CheckedToggleAction2(expanded)() })
            }

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { ResetToFalseAction(expanded)() },
            ) {
                // Gets the same state holders this field reads, so changes it makes show up in the
                // text and the arrow.
                with(DropdownMenuContent(viewObject, selectedItem, onTextChange, expanded)) { invoke() }
            }

        }
    }
}

/**
 * Only reads value; called inside a composable, it subscribes that composable to the state.
 */
fun MutableState<Boolean>.isExpanded(): Boolean = this.value
