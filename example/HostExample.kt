// The start: does a host app's part. It starts the stand-in flow server on stubs/flows.json,
// launches TormeraActivity under Robolectric with the extras a host app gives it, and prints the
// text that the first screen shows. Run it with example/start.sh.
package example

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.tormera.android.ui.app.TormeraActivity
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.FlowServer

@RunWith(RobolectricTestRunner::class)
class HostExample {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads the unmerged tree so that text inside merged parents, such as a button label, is
     * listed on its own. A node can carry several text entries, and all of them are flattened into
     * one list.
     */
    private fun shownText(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun start() {
        val server = FlowServer(File("stubs/flows.json")).start()
        // These are the extras a host app passes: the flow server's URL, the flow UUID that is
        // later sent as the bearer token, and the initial params map.
        val intent = Intent(ApplicationProvider.getApplicationContext(), TormeraActivity::class.java)
            .putExtra("BASE_URL", server.baseUrl)
            .putExtra("flowUuid", "welcome-flow")
            .putExtra("initialParams", hashMapOf("locale" to "en"))
        ActivityScenario.launch<TormeraActivity>(intent).use {
            // Until the first screen arrives, only the attribution line is drawn.
            compose.waitUntil(15_000) { shownText().size > 1 }
            println("The flow server received: ${server.requests.first().body}")
            println("The first screen shows:")
            shownText().forEach { println("  $it") }
        }
        server.stop()
    }
}

fun main() {
    // Runs the test class from a plain main function. Exit code 1 reports any failure to the
    // calling shell script.
    val result = JUnitCore.runClasses(HostExample::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
