/*
 * Draws one border line along an edge of a Compose canvas, with the edge picked by the Border's
 * alignment string. As a function of DrawScope, it reads the canvas size on every draw, so the
 * line follows the current size.
 */
package app.screen2

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.color.parseColor
import io.tormera.android.data.models.Border

class BorderDrawer(private val border: Border) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // With width 2 and density 3, widthPx is 2 × 3 + 0.5 = 6.5. The added 0.5 means even a
        // null width still gets a half-pixel stroke.
        val width = border.width ?: 0f
        // Convert the width from dp to pixels, assuming a density of 1 when metrics are unavailable
        val widthPx = width * (Resources.getSystem()?.displayMetrics?.density ?: 1f) + 0.5f
        val height = scope.size.height

        // Any alignment other than the four listed, including null, draws nothing.
        when (border.alignment ) {
            "start" -> {
                scope.drawLine(
                    start = Offset(x = 0f, y = 0f),
                    end = Offset(x = 0f, y = height - widthPx / 2),
                    color = border.color?.parseColor() ?: Color.Black,
                    strokeWidth = widthPx,
                )
            }
            "end" -> {
                scope.drawLine(
                    start = Offset(x = scope.size.width, y = 0f),
                    end = Offset(x = scope.size.width, y = height - widthPx / 2),
                    color = border.color?.parseColor() ?: Color.Black,
                    strokeWidth = widthPx,
                )
            }
            "bottom" -> {
                // A stroke is centred on its line, so raising y by half the width keeps the bottom
                // line inside the canvas. With height 100 and widthPx 6.5, the line sits at y
                // 96.75.
                scope.drawLine(
                    start = Offset(x = 0f, y = height - widthPx / 2),
                    end = Offset(x = scope.size.width, y = height - widthPx / 2),
                    color = border.color?.parseColor() ?: Color.Black,
                    strokeWidth = widthPx,
                )
            }
            "top" -> {
                scope.drawLine(
                    start = Offset(x = 0f, y = 0f),
                    end = Offset(x = scope.size.width, y = 0f),
                    color = border.color?.parseColor() ?: Color.Black,
                    strokeWidth = widthPx,
                )
            }
        }
    }
}
