/*
 * Shows an image for a screen element. It prefers a Base64 image kept in the shared
 * NavigationState node map under the element's variable key and otherwise loads the data URL
 * through Coil. Both paths use the same style modifier, alignment and content scale inside a box
 * padded by the Android margin.
 */
package app.screen2

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import app.alignment.ActionMapper
import app.state.NavigationState
import io.tormera.android.data.models.Screen

object ImageScreen {
    @Composable
    fun ImageContent(viewObject: Screen) {
        val padding = viewObject.style?.platformStyle?.android?.style?.margin
        val androidStyle = viewObject.style?.platformStyle?.android?.style

        Box(
            modifier = Modifier.applyPadding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // A base64 image stored under the variable key takes precedence over the URL
            NavigationState.nodeMap[viewObject.variable?.key]?.let {
                // Text that is not Base64 decodes to no bytes, and decodeByteArray returns null
                // for bytes that are not an image; either way the URL is drawn instead.
                val decodedString = try {
                    // The stored entry is decoded from its toString form, so any object kept under
                    // the key is read as its text.
                    Base64.decode(it.toString(), Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    ByteArray(0)
                }
                val decodedBitmap =
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                // A null bitmap leaves the let chain null, so the elvis below handles a bad image
                // the same way as a missing entry.
                decodedBitmap?.asImageBitmap()
            }?.let { bitmap ->
                Image(
                    bitmap = bitmap,
                    contentDescription = "bitmap",
                    modifier = Modifier.applyStyle(viewObject.style),
                    alignment = ActionMapper.parseAlignment(androidStyle?.alignment),
                    contentScale = ActionMapper.parseContentScale(androidStyle?.contentScale)
                )
            } ?: run {
                // The painter is only remembered and loaded on this branch, that is, when no
                // bitmap was decoded.
                val imagePainter: ImagePainter = rememberImagePainter(
                    data = viewObject.data?.url
                )

                Image(
                    painter = imagePainter,
                    contentDescription = "url",
                    modifier = Modifier.applyStyle(viewObject.style),
                    alignment = ActionMapper.parseAlignment(androidStyle?.alignment),
                    contentScale = ActionMapper.parseContentScale(androidStyle?.contentScale)
                )
            }
        }
    }
}
