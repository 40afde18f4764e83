/*
 * Shows a text that opens the platform time picker when tapped, starting at 10:10 in 12-hour mode.
 * The dialog's callback passes the result to onTimeSet, which stores it in the local Compose state
 * and in the shared NavigationState node map under the screen's variable key. The shown text is
 * then taken from that local state.
 */
package app.screen2

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.alignment.ActionMapper
import app.color.parseColor
import app.state.NavigationState
import io.tormera.android.data.models.Screen

object ClickableTimeText {
    @Composable
    fun TimeText(viewObject: Screen) {
        // Kept in remember so a picked time survives recomposition. It starts as null, so the
        // placeholder, then the value, then an empty string is shown until a time is picked.
        val time = remember { mutableStateOf<String?>(null) }
        val minute = 10
        val hour = 10
        val context = LocalContext.current

        // A new dialog is built on every composition, but each one writes to the same remembered
        // state.
        val dialog = TimePickerDialog(
            context,
            { picker: TimePicker, hourOfDay: Int, minute: Int -> onTimeSet(viewObject, time, picker, hourOfDay, minute) }, hour, minute, false
        )

        val padding = viewObject.style?.platformStyle?.android?.style?.margin
        val androidStyle = viewObject.style?.platformStyle?.android?.style
        val commonStyle = viewObject.style?.commonStyle
        val data = viewObject.data

        val color = commonStyle?.color?.parseColor() ?: Color.Black
        val value = time.value ?: data?.placeholder ?: data?.value ?: ""

        Box(
            modifier = Modifier.applyPadding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = value,
                modifier = Modifier.applyStyle(viewObject.style)
                    .clickable(onClick = { dialog.show() }),
                color = color,
                fontSize = androidStyle?.textSize?.sp ?: 17.sp,
                fontWeight = ActionMapper.parseFontWeight(androidStyle?.fontWeight),
                fontFamily = ActionMapper.parseFontFamily(androidStyle?.fontFamily),
                textAlign = ActionMapper.parseTextAlign(androidStyle?.textAlign),
                overflow = ActionMapper.parseTextOverflow(androidStyle?.overflow),
                maxLines = androidStyle?.maxLines ?: Int.MAX_VALUE
            )
        }
    }
}

/**
 * Writes the same text to both targets without zero padding, so hour 9 and minute 5 give "9:5".
 * The picker always reports hour as 0 to 23, even in 12-hour mode.
 */
fun onTimeSet(
    viewObject: Screen,
    time: MutableState<String?>,
    view: TimePicker,
    hour: Int,
    minute: Int
) {
    NavigationState.nodeMap[viewObject.variable?.key] = "$hour:$minute"
    time.value = "$hour:$minute"
}
