/*
 * Each test launches TormeraActivity through Flows.launch against a fresh FlowServer, waits for
 * screen text, and then drives the UI through the compose rule. The checks read three things: the
 * server's recorded requests, NavigationState's nodeMap and variables that the screens write to,
 * and Robolectric shadows for dialogs, started activities and activity results. launch closes the
 * scenario after each test's steps. The tests for moving to the next page, going back and picking
 * an image build on toDetails, which types a name and moves on from the welcome screen.
 */
package io.tormera.android

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import app.screen.MainContent
import app.state.NavigationState
import app.state.ScreenViewModel
import io.tormera.android.ui.app.TormeraActivity
import java.io.File
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** What the activity does, each started as a host starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TormeraActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = Flows.server()

    @After
    fun stopServer() = server.stop()

    private fun launch(steps: (ActivityScenario<TormeraActivity>) -> Unit) = Flows.launch(server.baseUrl).use(steps)

    /**
     * Drives the UI by hand for tests that turn off the clock's autoAdvance. Each of up to 500
     * rounds sleeps 20 ms, idles the main looper and advances one frame. If the condition never
     * holds, that is about 10 s of sleep before the failure.
     */
    private fun frames(until: () -> Boolean) {
        repeat(500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            compose.mainClock.advanceTimeByFrame()
            // Once the condition holds, 30 more rounds of 50 ms let the dialog finish composing,
            // and then frames returns.
            if (until()) return repeat(30) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
                compose.mainClock.advanceTimeByFrame()
            }
        }
        // This is reached only after all 500 rounds pass without the condition holding.
        throw AssertionError("condition not met")
    }

    /**
     * Converts the Dp bounds to a Rect of plain floats, so positions compare as numbers with
     * tolerances such as 1f.
     */
    private fun bounds(text: String, substring: Boolean = false): Rect =
        compose.onNodeWithText(text, substring).getBoundsInRoot().let {
        Rect(it.left.value, it.top.value, it.right.value, it.bottom.value)
    }

    @Test
    fun opensTheFlow() = launch {
        compose.waitForText("Tell us about you")
        compose.onNodeWithText("powered by Examplesoft").assertExists()
        // single() checks that opening the flow sends exactly one request.
        val request = server.requests.single()
        assertEquals("/api/v1/self-serve/execute", request.path)
        assertEquals("Bearer welcome-flow", request.authorization)
        assertTrue(request.body["session"].asString.isNotBlank())
        assertEquals("welcome-flow", request.body["flowUuid"].asString)
        // initialParams carries the host's locale together with two keys that the app adds itself.
        assertEquals(
            mapOf("locale" to "en", "sdkVersion" to "1.0.11", "client" to "android"),
            request.body.getAsJsonObject("initialParams").entrySet().associate { (k, v) -> k to v.asString })
        // No input has been typed yet, so userInputs is empty.
        assertEquals(0, request.body.getAsJsonObject("userInputs").size())
    }

    @Test
    fun laysOutContainers() = launch {
        compose.waitForText("Tell us about you")
        // A scrollable list node on the first screen.
        compose.onNode(hasScrollToIndexAction()).assertExists()
        compose.toDetails()
        val city = bounds("City:", substring = true)
        val plan = bounds("Plan:", substring = true)
        // City and Plan share a row: their vertical centres match within 1 dp, and Plan comes
        // after City.
        assertEquals(city.center.y, plan.center.y, 1f)
        assertTrue(plan.left > city.right)
        val card = bounds("Card column")
        assertTrue(bounds("About:", substring = true).top >= card.bottom)
        // "Card" and " row" are separate text nodes whose centres line up vertically.
        assertEquals(bounds("Card").center.y, bounds(" row").center.y, 1f)
        // The 200 dp box centres its text, and the column centres the box.
        val root = compose.onNode(isRoot()).getBoundsInRoot()
        // The root's centre is (left + right) / 2, and the boxed text must be within 2 dp of it.
        assertTrue(abs(bounds("Boxed").center.x - (root.left + root.right).value / 2) < 2f)
    }

    @Test
    fun showsContent() = launch {
        compose.waitForText("Tell us about you")
        // The unmerged tree is searched because this description can be merged into a parent node.
        compose.onNode(hasContentDescription("ImageVector", substring = true), useUnmergedTree = true).assertExists()
        compose.onAllNodes(hasContentDescription("url")).onFirst().assertExists()
        assertEquals(5, compose.onAllNodes(hasContentDescription("star")).fetchSemanticsNodes().size)
        compose.onNodeWithText("Next").assertExists()
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText("Tell us about you", substring = true)
            .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertEquals(FontWeight.Bold, layouts.single().layoutInput.style.fontWeight)
        assertEquals(Color(0xFF1B365D), layouts.single().layoutInput.style.color)
    }

    @Test
    fun storesTypedText() = launch {
        compose.waitForText("Tell us about you")
        compose.type("Your name", "Ada")
        compose.type("About you", "Likes engines")
        compose.type("Email", "ada@example.com")
        // Typing alone fills nodeMap under each field's key, before any request is sent.
        assertEquals("Ada", NavigationState.nodeMap["name"])
        assertEquals("Likes engines", NavigationState.nodeMap["about"])
        assertEquals("ada@example.com", NavigationState.nodeMap["email"])
    }

    @Test
    fun storesChoices() = launch { scenario ->
        compose.waitForText("Tell us about you")
        compose.onNodeWithText("Send me news").performClick()
        assertEquals("yes", NavigationState.nodeMap["news"])
        compose.onNode(isToggleable()).assertIsOn().performClick().assertIsOff()
        // Unchecking removes the key instead of storing a "no" value.
        assertNull(NavigationState.nodeMap["news"])

        compose.onNodeWithText("Pro plan").performClick()
        assertEquals("pro", NavigationState.nodeMap["plan"])
        // Index 1 is the second selectable node, the one that Pro plan selects.
        compose.onAllNodes(isSelectable())[1].assertIsSelected()

        compose.onNodeWithText("Choose a city").performClick()
        compose.onNodeWithText("Oslo").performClick()
        compose.waitForText("Oslo")
        assertEquals("osl", NavigationState.nodeMap["city"])
        // Once a city is chosen, the placeholder text no longer appears.
        compose.onNodeWithText("Choose a city").assertDoesNotExist()

        compose.onNodeWithText("Pick a time").performClick()
        scenario.onActivity {
            val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
            // The time is set on the dialog itself and confirmed with its positive button.
            dialog.updateTime(9, 5)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The time is stored as hour:minute without zero padding, so 9 and 5 give "9:5".
        compose.waitForText("9:5")
        assertEquals("9:5", NavigationState.nodeMap["time"])
    }

    @Test
    fun buttonsWaitForRequiredInputs() = launch {
        compose.toDetails()
        compose.onNodeWithText("Next").assertIsNotEnabled()
        compose.type("Code", "42")
        // A code alone is not enough; Next is enabled only after the checkbox is also set.
        compose.onNodeWithText("Next").assertIsNotEnabled()
        compose.onNodeWithText("I agree").performClick()
        compose.onNodeWithText("Next").assertIsEnabled()
        compose.onNodeWithText("Back").assertIsEnabled()
    }

    @Test
    fun nextPagePostsTheInputs() = launch {
        compose.waitForText("Tell us about you")
        compose.onNodeWithText("Basic plan").performClick()
        compose.toDetails("Ada")
        // requests[1] is the POST made by Next. Only the name and the chosen plan are in
        // userInputs.
        val inputs = server.requests[1].body.getAsJsonObject("userInputs")
        assertEquals(mapOf("name" to "Ada", "plan" to "basic"), inputs.entrySet().associate { (k, v) -> k to v.asString })
        compose.onNodeWithText("Plan: basic").assertExists()
        compose.onNodeWithText("Tell us about you", substring = true).assertDoesNotExist()
        // After moving on, nodeMap is empty and variables lists the input names of the details
        // screen.
        assertTrue(NavigationState.nodeMap.isEmpty())
        assertEquals(listOf("code", "agree"), NavigationState.variables.map { it.name })
    }

    @Test
    fun previousPageOpensADialog() = launch { scenario ->
        compose.waitForText("Tell us about you")
        // The test clock can't idle while the dialog opens and closes, so frames are driven by
        // hand here.
        compose.mainClock.autoAdvance = false
        // Details opens a dialog instead of navigating, so the first screen's text is still there
        // afterwards.
        compose.onNodeWithText("Details").performClick()
        frames(until = { ShadowDialog.getLatestDialog()?.isShowing == true })
        compose.onNode(isDialog()).onChildren().filterToOne(hasText("Hello, ", substring = true)).assertExists()
        compose.onNodeWithText("Tell us about you", substring = true).assertExists()
        // Back on the dialog closes it, and no compose dialog node remains.
        scenario.onActivity { ShadowDialog.getLatestDialog().onBackPressed() }
        frames(until = { !ShadowDialog.getLatestDialog().isShowing })
        compose.onNode(isDialog()).assertDoesNotExist()
    }

    @Test
    fun goesBack() = launch { scenario ->
        compose.toDetails()
        compose.type("Code", "42")
        compose.onNodeWithText("I agree").performClick()
        compose.onNodeWithText("Back").performClick()
        compose.waitForText("Tell us about you")
        // The Back button sends goback, and the welcome screen is shown again.
        assertEquals("/api/v1/self-serve/goback", server.requests.last().path)
        var activity: Activity? = null
        scenario.onActivity { activity = it }
        Espresso.pressBackUnconditionally()
        // System back on the first screen finishes the activity; the looper is idled so that the
        // finish can happen.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); activity!!.isFinishing }
        // The last path is still goback, so no execute call was made on the way out.
        assertEquals("/api/v1/self-serve/goback", server.requests.last().path)
    }

    @Test
    fun opensALink() = launch { scenario ->
        compose.waitForText("Tell us about you")
        compose.onNodeWithText("Help").performClick()
        scenario.onActivity {
            // The Help link starts an ACTION_VIEW intent for its url.
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://example.com/help", intent.dataString)
        }
    }

    /**
     * Native graphics lets the test decode and encode real bitmaps.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun picksAnImage() = launch { scenario ->
        compose.waitForText("Tell us about you")
        // Text under the key that is not a Base64 image (bad Base64, or no image in the bytes)
        // leaves the widget on its URL.
        for (text in listOf("hello", "text")) {
            // A string that is not an image is written straight into nodeMap under "photo".
            scenario.onActivity { NavigationState.nodeMap["photo"] = text }
            compose.waitForIdle()
            compose.onNode(hasContentDescription("bitmap")).assertDoesNotExist()
        }
        compose.onNodeWithText("Pick photo").performClick()
        // The stub image is copied to a temp file so that the result can carry a file Uri.
        val picked = File.createTempFile("picked", ".png").apply { writeBytes(File("stubs/image.png").readBytes()) }
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            assertEquals("image/*", started.intent.type)
            // Hands the picker's result back to the activity as if the user had chosen the file.
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        compose.waitFor(hasContentDescription("bitmap"))
        // The picked image is kept in nodeMap as a string.
        val photo = NavigationState.nodeMap["photo"] as String
        compose.toDetails()
        // That same string is posted as userInputs.photo when moving to the next page.
        assertEquals(photo, server.requests[1].body.getAsJsonObject("userInputs")["photo"].asString)
    }

    @Test
    fun returnsAValueToTheHost() = launch { scenario ->
        var returned: String? = null
        scenario.onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[ScreenViewModel::class.java]
            // Replaces the activity's content with MainContent and a callback that records the
            // value returned.
            activity.setContent { MainContent(viewModel) { returned = it } }
        }
        compose.waitForText("Done")
        compose.onNodeWithText("Done").performClick()
        // Tapping Done passes "finished" to the callback.
        assertEquals("finished", returned)
    }
}
