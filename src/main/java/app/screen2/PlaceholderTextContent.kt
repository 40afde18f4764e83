/*
 * Renders the screen's placeholder as text; data and placeholder must both be non-null here.
 */
package app.screen2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Screen

@Composable
fun PlaceholderTextContent(screen: Screen){

    Text(
        text = screen.data?.placeholder!!
    )

}
