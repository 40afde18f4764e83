/*
 * Receives the result of an image picker, decodes the picked content URI to a bitmap and stores
 * its Base64 encoding in the navigation node map under the screen's variable key. A null URI does
 * nothing.
 */
package app.screen

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.alignment.ActionMapper
import app.state.NavigationState
import io.tormera.android.data.models.Screen

internal class ImagePickHandler(
    private val context: Context,
    private val screen: Screen
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let {
            // ImageDecoder exists only from API 28 (P), so older devices fall back to the
            // deprecated MediaStore call.
            val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, it)
            } else {
                val source = ImageDecoder.createSource(context.contentResolver, it)
                ImageDecoder.decodeBitmap(source)
            }
            // Store the encoded image under the widget's variable key
            bitmap?.let { bmp ->
                val nodeMap = NavigationState.getNodeMap()
                nodeMap[screen.variable?.key] = ActionMapper.encodeBitmapToBase64(bmp)
            }
        }
    }
}
