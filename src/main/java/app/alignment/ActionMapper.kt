/*
 * Turns strings from a screen's JSON into app actions and Compose values, and turns a bitmap into
 * a string. handleAction looks up the screen's action, picks the ActionType whose name equals
 * actionType, and passes that type and one string from actionData to the caller's callback. Each
 * parse function lowercases its argument once and compares it with the lowercased names of the
 * Compose constants, so "SpaceBetween", "SPACEBETWEEN" and "spacebetween" all give the same value.
 * Most parsers fall back to a Compose value, but parseFontWeight and parseFontFamily return null
 * instead. No function keeps state between calls, so they can be called in any order.
 */
package app.alignment

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import io.tormera.android.data.models.Screen
import java.io.ByteArrayOutputStream

/**
 * Maps the server's strings onto actions and Compose values. A style string is the Compose
 * constant's own name, matched without regard to case; null or an unknown name gives the value
 * the Compose call uses when that argument is left out.
 */
object ActionMapper {

    /**
     * Calls onAction with the screen's action type and its url (OPEN_URL, OPEN_LINK) or value
     * (every other type); a missing action or an unknown type calls nothing.
     */
    fun handleAction(screen: Screen, onAction: (ActionType, String?) -> Unit) {
        // A screen with no action returns here, before onAction is ever called.
        val action = screen.action ?: return
        // This match is exact and case-sensitive, unlike the parsers below: "open_url" or a type
        // such as "DIAL_PHONE" finds no entry and returns without a callback.
        val type = ActionType.entries.firstOrNull { it.name == action.actionType } ?: return
        val value = when (type) {
            // For the two link types only url is read, so any value in actionData is ignored. A
            // null actionData gives a null string, but onAction is still called.
            ActionType.OPEN_URL, ActionType.OPEN_LINK -> action.actionData?.url
            else -> action.actionData?.value
        }
        // value may be null here, and it is passed on unchanged.
        onAction(type, value)
    }

    /**
     * There is no "start" branch, so "start", null and any unknown name all reach the else. For
     * example, "END" is lowercased to "end" and gives Alignment.End.
     */
    fun parseHorizontalAlignment(value: String?): Alignment.Horizontal = when (value?.lowercase()) {
        "centerhorizontally" -> Alignment.CenterHorizontally
        "end" -> Alignment.End
        else -> Alignment.Start
    }

    /**
     * Top is both the name "top" and the fallback, so a misspelt name looks the same as "top".
     */
    fun parseVerticalAlignment(value: String?): Alignment.Vertical = when (value?.lowercase()) {
        "centervertically" -> Alignment.CenterVertically
        "bottom" -> Alignment.Bottom
        else -> Alignment.Top
    }

    /**
     * Start has no branch of its own and comes only through the else.
     */
    fun parseHorizontalArrangement(value: String?): Arrangement.Horizontal = when (value?.lowercase()) {
        "end" -> Arrangement.End
        "center" -> Arrangement.Center
        "spacebetween" -> Arrangement.SpaceBetween
        "spacearound" -> Arrangement.SpaceAround
        "spaceevenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Start
    }

    /**
     * As with the horizontal form, Top is reached only through the else, so "top" and unknown
     * names both land there.
     */
    fun parseVerticalArrangement(value: String?): Arrangement.Vertical = when (value?.lowercase()) {
        "bottom" -> Arrangement.Bottom
        "center" -> Arrangement.Center
        "spacebetween" -> Arrangement.SpaceBetween
        "spacearound" -> Arrangement.SpaceAround
        "spaceevenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Top
    }

    /**
     * There are nine corner and edge names, and TopStart is both "topstart" and the fallback.
     */
    fun parseAlignment(value: String?): Alignment = when (value?.lowercase()) {
        "topcenter" -> Alignment.TopCenter
        "topend" -> Alignment.TopEnd
        "centerstart" -> Alignment.CenterStart
        "center" -> Alignment.Center
        "centerend" -> Alignment.CenterEnd
        "bottomstart" -> Alignment.BottomStart
        "bottomcenter" -> Alignment.BottomCenter
        "bottomend" -> Alignment.BottomEnd
        else -> Alignment.TopStart
    }

    /**
     * Unknown names give null rather than a weight. For example, "SemiBold" becomes "semibold" and
     * gives FontWeight.SemiBold, while "600" gives null.
     */
    fun parseFontWeight(value: String?): FontWeight? = when (value?.lowercase()) {
        "thin" -> FontWeight.Thin
        "extralight" -> FontWeight.ExtraLight
        "light" -> FontWeight.Light
        "normal" -> FontWeight.Normal
        "medium" -> FontWeight.Medium
        "semibold" -> FontWeight.SemiBold
        "bold" -> FontWeight.Bold
        "extrabold" -> FontWeight.ExtraBold
        "black" -> FontWeight.Black
        else -> null
    }

    /**
     * Like parseFontWeight, this returns null for null or an unknown family name.
     */
    fun parseFontFamily(value: String?): FontFamily? = when (value?.lowercase()) {
        "default" -> FontFamily.Default
        "sansserif" -> FontFamily.SansSerif
        "serif" -> FontFamily.Serif
        "monospace" -> FontFamily.Monospace
        "cursive" -> FontFamily.Cursive
        else -> null
    }

    /**
     * The fallback is Unspecified, which leaves the alignment to the text style instead of
     * choosing Start.
     */
    fun parseTextAlign(value: String?): TextAlign = when (value?.lowercase()) {
        "left" -> TextAlign.Left
        "right" -> TextAlign.Right
        "center" -> TextAlign.Center
        "justify" -> TextAlign.Justify
        "start" -> TextAlign.Start
        "end" -> TextAlign.End
        else -> TextAlign.Unspecified
    }

    /**
     * Clip is both "clip" and the fallback, so ellipsis must be asked for by name.
     */
    fun parseTextOverflow(value: String?): TextOverflow = when (value?.lowercase()) {
        "ellipsis" -> TextOverflow.Ellipsis
        "visible" -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    /**
     * The fallback is Fit. For example, "CROP" becomes "crop" and gives Crop, while "stretch"
     * gives Fit.
     */
    fun parseContentScale(value: String?): ContentScale = when (value?.lowercase()) {
        "crop" -> ContentScale.Crop
        "fillheight" -> ContentScale.FillHeight
        "fillwidth" -> ContentScale.FillWidth
        "inside" -> ContentScale.Inside
        "none" -> ContentScale.None
        "fillbounds" -> ContentScale.FillBounds
        else -> ContentScale.Fit
    }

    /**
     * The fallback is Unspecified, which is a separate value from the explicit "none".
     */
    fun parseKeyboardCapitalization(value: String?): KeyboardCapitalization = when (value?.lowercase()) {
        "none" -> KeyboardCapitalization.None
        "characters" -> KeyboardCapitalization.Characters
        "words" -> KeyboardCapitalization.Words
        "sentences" -> KeyboardCapitalization.Sentences
        else -> KeyboardCapitalization.Unspecified
    }

    /**
     * Only these nine names give a keyboard type; anything else gives Unspecified.
     */
    fun parseKeyboardType(value: String?): KeyboardType = when (value?.lowercase()) {
        "text" -> KeyboardType.Text
        "ascii" -> KeyboardType.Ascii
        "number" -> KeyboardType.Number
        "phone" -> KeyboardType.Phone
        "uri" -> KeyboardType.Uri
        "email" -> KeyboardType.Email
        "password" -> KeyboardType.Password
        "numberpassword" -> KeyboardType.NumberPassword
        "decimal" -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }

    /**
     * "default" and "none" each have their own branch, so only unknown names and null give
     * Unspecified.
     */
    fun parseImeAction(value: String?): ImeAction = when (value?.lowercase()) {
        "default" -> ImeAction.Default
        "none" -> ImeAction.None
        "go" -> ImeAction.Go
        "search" -> ImeAction.Search
        "send" -> ImeAction.Send
        "previous" -> ImeAction.Previous
        "next" -> ImeAction.Next
        "done" -> ImeAction.Done
        else -> ImeAction.Unspecified
    }

    /**
     * The bitmap as PNG in Base64 DEFAULT form, which ImageScreen decodes back.
     */
    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        // The PNG bytes are collected in memory before they are Base64-encoded.
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // DEFAULT wraps the output with line breaks, so whatever decodes this string must accept
        // them.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }
}
