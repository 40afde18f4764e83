/*
 * Starts TormeraActivity against a FlowServer, or against a local port with no server behind it,
 * and reads the latest toast through Robolectric's ShadowToast. The server-backed cases differ
 * only in the flowUuid they launch with.
 */
package io.tormera.android

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Each kind of error shows as a toast, and a spinner shows while a request is open. */
@RunWith(RobolectricTestRunner::class)
class ErrorsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = Flows.server()

    @After
    fun stopServer() = server.stop()

    private fun toastAfterLaunch(baseUrl: String, flowUuid: String = "welcome-flow"): String =
        Flows.launch(baseUrl, flowUuid).use {
            // The main looper is idled on each poll so that posted work, such as showing the
            // toast, runs while the test waits.
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() != null }
            // The condition above ensures this is non-null when it is returned.
            ShadowToast.getTextOfLatestToast()
        }

    @Test
    fun serverErrorDetailsShow() =
        assertEquals("This flow is paused", toastAfterLaunch(server.baseUrl, "paused-flow"))

    @Test
    fun httpErrorBodyMessageShows() =
        assertEquals("No flow with id unknown-flow", toastAfterLaunch(server.baseUrl, "unknown-flow"))

    /**
     * The test expects this message for the ios-flow flow.
     */
    @Test
    fun responseWithoutCommonManifestShows() =
        assertEquals("COMMON JSON not found", toastAfterLaunch(server.baseUrl, "ios-flow"))

    @Test
    fun unreachableServerShowsTheConnectionError() {
        // The socket is closed when use ends, so nothing listens on the port and the connection
        // fails.
        val port = ServerSocket(0).use { it.localPort }
        val message = toastAfterLaunch("http://127.0.0.1:$port")
        // The message is also passed as the assertion text, so a failure shows what the toast
        // said.
        assertTrue(message, message.contains("127.0.0.1"))
    }

    @Test
    fun spinnerShowsWhileTheRequestIsOpen() = ServerSocket(0).use { silent ->
        // Accepts the connection and never answers.
        Flows.launch("http://127.0.0.1:${silent.localPort}").use {
            // The launch runs inside use, so the socket stays bound and the request never
            // completes while the spinner is checked.
            compose.waitFor(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
        }
    }
}
