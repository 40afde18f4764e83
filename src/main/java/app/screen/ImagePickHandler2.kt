/*
 * Turns a picked image Uri into a bitmap and stores it Base64-encoded in the shared
 * NavigationState node map, keyed by the screen variable's key. A null Uri does nothing, and a
 * decode that yields no bitmap writes nothing.
 */
package app.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.alignment.ActionMapper
import app.state.NavigationState
import io.tormera.android.data.models.Screen

class ImagePickHandler2(val context: Context, val screen: Screen) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let {
            // ImageDecoder exists only from Android P, so older versions fall back to the
            // deprecated MediaStore loader.
            val bitmap: Bitmap? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(
                    context.contentResolver,
                    uri
                )
            } else {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        context.contentResolver,
                        uri
                    )
                )
            }
            bitmap?.let {
                // The key is null when the screen has no variable.
                NavigationState.nodeMap[screen.variable?.key] = ActionMapper.encodeBitmapToBase64(bitmap)
            }
        }
    }
}
