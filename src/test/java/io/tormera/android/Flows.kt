package io.tormera.android

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.tormera.android.ui.app.TormeraActivity
import java.io.File
import stubs.FlowServer

/** Starts the stand-in flow server on stubs/flows.json and launches TormeraActivity as a host does. */
object Flows {
    /**
     * Started before it is returned, so callers receive a running server with its baseUrl ready.
     */
    fun server(): FlowServer = FlowServer(File("stubs/flows.json")).start()

    fun launch(baseUrl: String, flowUuid: String = "welcome-flow"): ActivityScenario<TormeraActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TormeraActivity::class.java)
            .putExtra("BASE_URL", baseUrl)
            .putExtra("flowUuid", flowUuid)
            .putExtra("initialParams", hashMapOf("locale" to "en"))
        // The scenario is returned open, so callers must close it, as the tests do with use.
        return ActivityScenario.launch(intent)
    }
}

@OptIn(ExperimentalTestApi::class)
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher) = waitUntilAtLeastOneExists(matcher, 10_000)

/**
 * Matches a substring, so longer text containing the given words still counts.
 */
fun ComposeTestRule.waitForText(text: String) = waitFor(hasText(text, substring = true))

/** Types into the text field whose placeholder is [placeholder]. */
fun ComposeTestRule.type(placeholder: String, text: String) =
    onNode(hasSetTextAction() and hasText(placeholder)).performTextInput(text)

/** On the welcome screen: types a name and moves to the details screen. */
fun ComposeTestRule.toDetails(name: String = "Ada") {
    waitForText("Tell us about you")
    type("Your name", name)
    onNodeWithText("Next").performClick()
    // Waits for the greeting so that later steps start on the details screen.
    waitForText("Hello, $name")
}
