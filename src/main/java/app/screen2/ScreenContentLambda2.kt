/*
 * A composable that passes the screen unchanged to ScreenView.ScreenContent.
 */
package app.screen2

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Screen

@Composable
fun ScreenContentLambda2(screen: Screen) {
    ScreenView.ScreenContent(screen)
}
