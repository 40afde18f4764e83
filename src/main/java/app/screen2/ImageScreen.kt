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
                val decodedString = Base64.decode(it.toString(), Base64.DEFAULT)
                val decodedBitmap =
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                // decodeByteArray returns null when the bytes are not an image, so the non-null
                // assertion below then throws during composition.
                val bitmap = decodedBitmap?.asImageBitmap()
                Image(
                    bitmap = bitmap!!,
                    contentDescription = "bitmap",
                    modifier = Modifier.applyStyle(viewObject.style),
                    alignment = ActionMapper.parseAlignment(androidStyle?.alignment),
                    contentScale = ActionMapper.parseContentScale(androidStyle?.contentScale)
                )
            } ?: run {
                // With a null URL the painter has nothing to load and draws no image.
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
