/*
 * Renders a Screen as an outlined Material text field whose starting text is the screen's data
 * value. Margin goes on an outer Box through applyPadding, while applyStyle sizes and decorates
 * the field itself. String settings such as font weight, alignment, capitalization, keyboard type
 * and IME action are mapped to Compose types through ActionMapper. Each edit is kept in saveable
 * local state and forwarded to onTextChange.
 */
package app.screen2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.alignment.ActionMapper
import app.color.parseColor
import io.tormera.android.data.models.Screen

object ScreenTextFieldComponent {
    /**
     * Fallbacks when a style value is absent: enabled true, read-only false, 17 sp text and
     * unspecified color.
     */
    @Composable
    fun ScreenTextField(viewObject: Screen, onTextChange: (String) -> Unit) {
        // rememberSaveable has no key, so the text survives recomposition and configuration
        // changes, but a later change to data.value does not reset it. A null value starts the
        // field empty.
        val text = rememberSaveable { mutableStateOf(viewObject.data?.value ?: "")}
        // Margin sits on the Box outside the field, so it lands outside the border and background
        // that applyStyle adds inside.
        Box(
            modifier = Modifier
                .applyPadding(viewObject.style?.platformStyle?.android?.style?.margin)
        ) {
            // The field shows the local state, which is updated before the callback runs. A null
            // or blank placeholder gives no label. singleLine defaults to false and maxLines to
            // Int.MAX_VALUE, so line count is unlimited unless the style sets it.
            OutlinedTextField(
                value = text.value,
                onValueChange = { newText ->
                    text.value =  newText
                    onTextChange(newText)
                },
                modifier = Modifier
                    .applyStyle(viewObject.style),
                enabled = viewObject.style?.platformStyle?.android?.style?.enabled ?: true,
                readOnly = viewObject.style?.platformStyle?.android?.style?.readOnly ?: false,
                textStyle = TextStyle(
                    color = viewObject.style?.commonStyle?.color?.parseColor() ?: Color.Unspecified,
                    fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize
                        ?: 17).sp,
                    fontWeight = ActionMapper.parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
                    fontFamily = ActionMapper.parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
                    textAlign = ActionMapper.parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign)
                ),
                label = if (viewObject.data?.placeholder.isNullOrBlank()) null else {
                    { Text(viewObject.data?.placeholder!!) }
                },
                isError = viewObject.style?.platformStyle?.android?.style?.isError ?: false,
                keyboardOptions = KeyboardOptions(
                    capitalization =
                        ActionMapper.parseKeyboardCapitalization(viewObject.style?.platformStyle?.android?.style?.capitalization),
                    autoCorrect = viewObject.style?.platformStyle?.android?.style?.autoCorrect
                        ?: false,
                    keyboardType = ActionMapper.parseKeyboardType(viewObject.style?.platformStyle?.android?.style?.keyboardType),
                    imeAction = ActionMapper.parseImeAction(viewObject.style?.platformStyle?.android?.style?.imeAction)
                ),
                singleLine = viewObject.style?.platformStyle?.android?.style?.singleLine ?: false,
                maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines
                    ?: Int.MAX_VALUE,
                colors = TextFieldDefaults.outlinedTextFieldColors()
            )
        }
    }
}
