/*
 * Draws a row of five star icons, tinting the first N gold, where N comes from the screen's value.
 * Star size comes from the Android style, and the margin is taken from it too.
 */
package app.screen2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.tormera.android.data.models.Screen

@Composable
fun renderRatingBar(viewObject: Screen){

    // Create a state that will hold the selected rating
    var selectedRating by remember { mutableStateOf(viewObject.data?.value?.toIntOrNull() ?: 0) }
    var disabled by remember { mutableStateOf(false) }
    // The margin is applied to the outer Box, separately from the full style applied to the Row.
    val margin = viewObject.style?.platformStyle?.android?.style?.margin
    Box(
        modifier = Modifier.applyPadding(margin),
        contentAlignment = Alignment.TopStart
    ) {
        // Create a row of stars
        Row(
            modifier = Modifier.applyStyle(
                viewObject.style
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Used in dp for both width and height, 34 when unset.
            val starWidth = viewObject.style?.platformStyle?.android?.style?.ratingStarSize ?: 34
            // Loop to create 5 stars
            for (i in 1..5) {
                // For example, value "3" tints stars 1–3 gold and 4–5 gray, any value above 5
                // tints all five, and 0 or below tints none.
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = "star",
                    modifier = Modifier
                        .width(starWidth.dp)
                        .height(starWidth.dp),
                    tint = if (i <= selectedRating) Color(0xFFFFD700) else Color(0xFFA2ADB1) // Gold color for selected, gray otherwise
                )
            }
        }
    }


}
