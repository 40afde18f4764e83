/*
 * Builds a Material text field from a Screen's Android platform style, common style and data. The
 * text lives in saveable state created by ScreenValueInitializer, and edits go to a
 * ValueChangeListener built from onTextChange and that state. The margin pads an outer box, while
 * the screen style is applied to the field itself. Missing style values fall back to 17sp text,
 * unlimited lines, enabled, editable and multi-line input.
 */
package app.screen2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.alignment.ActionMapper
import app.color.parseColor
import io.tormera.android.data.models.Screen

@Composable
fun ScreenTextField(viewObject: Screen, onTextChange: (String) -> Unit) {
    // rememberSaveable keeps the text across recreation, such as rotation, and runs the
    // initializer only when no saved value exists.
    val valueState = rememberSaveable(init = ScreenValueInitializer(viewObject))
    val style = viewObject.style?.platformStyle?.android?.style
    val padding = style?.margin
    // An empty or null placeholder yields a null slot, so TextField draws no placeholder.
    val placeholder = viewObject.data?.placeholder?.takeIf { it.isNotEmpty() }?.let { @Composable { PlaceholderTextContent(viewObject) } }
    val maxLines = style?.maxLines ?: Int.MAX_VALUE
    val normalTextColor = viewObject.style?.commonStyle?.color?.parseColor() ?: Color.Unspecified
    // Disabled text uses the onDisable action color instead of the common color, and an absent
    // color stays Unspecified.
    val disabledTextColor = viewObject.style?.commonAction?.onDisable?.color?.parseColor() ?: Color.Unspecified

    val textStyle = TextStyle(
        color = normalTextColor,
        fontSize = style?.textSize?.sp ?: 17.sp,
        fontWeight = ActionMapper.parseFontWeight(style?.fontWeight),
        fontFamily = ActionMapper.parseFontFamily(style?.fontFamily),
        textAlign = ActionMapper.parseTextAlign(style?.textAlign)
    )

    val enabled = style?.enabled ?: true
    val readOnly = style?.readOnly ?: false
    val isError = style?.isError ?: false

    // Transparent background and indicators hide the filled box and underline when focused,
    // unfocused or disabled.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = normalTextColor,
        disabledTextColor = disabledTextColor,
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )

    // Keying on both inputs rebuilds the listener if the state object or callback changes, so a
    // stale onTextChange is not kept.
    val changeListener = remember(valueState, onTextChange) {
        ValueChangeListener(onTextChange, valueState)
    }

    Box(modifier = Modifier.applyPadding(padding), contentAlignment = Alignment.TopStart) {
        TextField(
            value = valueState.value,
            onValueChange = changeListener,
            modifier = Modifier.applyStyle(viewObject.style),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = placeholder,
            isError = isError,
            keyboardOptions = KeyboardOptions(
                capitalization = ActionMapper.parseKeyboardCapitalization(style?.capitalization),
                autoCorrect = style?.autoCorrect ?: false,
                keyboardType = ActionMapper.parseKeyboardType(style?.keyboardType),
                imeAction = ActionMapper.parseImeAction(style?.imeAction)
            ),
            singleLine = style?.singleLine ?: false,
            maxLines = maxLines,
            colors = colors
        )
    }
}
