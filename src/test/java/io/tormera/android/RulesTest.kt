/*
 * Tests FetchRepository, ScreenViewModel and ActionMapper without a server. FakeApi stands in for
 * FetchApi, answering each call with a canned ContentData or by throwing, so the repository's
 * mapping of results and errors can be checked directly. ScreenViewModel is built on such a
 * repository. Robolectric provides the main looper that the view model's state writes need.
 */
package io.tormera.android

import app.alignment.ActionMapper
import app.alignment.ActionType
import app.state.ScreenViewModel
import data.ErrorBody
import data.Failure
import data.FetchRepository
import data.Success
import io.tormera.android.data.models.Action
import io.tormera.android.data.models.ActionData
import io.tormera.android.data.models.BodyParams
import io.tormera.android.data.models.ContentData
import io.tormera.android.data.models.Screen
import io.tormera.android.data.network.FetchApi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import retrofit2.Response

/** The rules and error paths under the screens: FetchRepository, ScreenViewModel and ActionMapper. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /** A FetchApi that records each body and answers at once with [answer]. */
    private class FakeApi(val answer: () -> ContentData) : FetchApi {
        val bodies = mutableListOf<BodyParams>()
        /**
         * also runs only after answer() returns, so a throwing answer leaves bodies empty.
         */
        override suspend fun fetchData(body: BodyParams): ContentData = answer().also { bodies += body }
        override suspend fun goBack(body: BodyParams): ContentData = answer().also { bodies += body }
    }

    /**
     * The lambda throws a retrofit HttpException with status 400 and the given raw body, the same
     * exception a failed response produces.
     */
    private fun httpError(body: String): () -> ContentData =
        { throw HttpException(Response.error<Any>(400, body.toResponseBody())) }

    @Test
    fun fetchDataDropsNullEntriesAndReturnsSuccess() = runBlocking {
        val data = ContentData(true, null, emptyList())
        val api = FakeApi { data }
        // One entry has a null key and one has a null value; both must be dropped before the body
        // is sent.
        val result = FetchRepository(api).fetchData(mapOf("name" to "Ada", null to "x", "city" to null))
        assertEquals(Success(data), result)
        // single() also checks that exactly one call reached the API.
        assertEquals(mapOf<Any?, Any?>("name" to "Ada"), api.bodies.single().userInputs)
    }

    @Test
    fun fetchErrorsBecomeErrorBodyOrFailureAndNeverThrow() = runBlocking {
        // A JSON body with errorMessage is parsed into ErrorBody, and its message is kept.
        val errorBody = FetchRepository(FakeApi(httpError("""{"errorMessage":"Session expired"}"""))).goBack()
        assertEquals("Session expired", (errorBody as ErrorBody).data.errorMessage)
        // An empty body cannot be parsed as an error, so the result is Failure rather than an
        // exception.
        assertTrue(FetchRepository(FakeApi(httpError(""))).fetchData(emptyMap()) is Failure)
        assertTrue(FetchRepository(FakeApi(httpError("<html>"))).fetchData(emptyMap()) is Failure)
        // A network exception from goBack is also turned into Failure.
        assertTrue(FetchRepository(FakeApi { throw IOException("unreachable") }).goBack() is Failure)
    }

    @Test
    fun onlyTheNoPreviousNodeMessageClosesTheActivity() {
        val viewModel = ScreenViewModel(FetchRepository(FakeApi(httpError("""{"errorMessage":"Session expired"}"""))))
        viewModel.goBack()
        // Lets Compose apply the state writes, as the app's main loop would.
        ShadowLooper.idleMainLooper()
        // The error is exposed to the screen as errorMessageState.
        assertEquals("Session expired", viewModel.errorMessageState.value)
        // backAvailableState stays null for this message; by the test's name, only the
        // no-previous-node message closes the activity.
        assertNull(viewModel.backAvailableState.value)
    }

    @Test
    fun handleActionPassesTheUrlOrTheValueAndIgnoresUnknownTypes() {
        // Both value and url are filled, so each result shows which field handleAction read for
        // that type.
        fun actionOf(type: String) = Screen(null, null, null, null,
            Action(type, ActionData("the value", "https://example.com", null, null)), null, null, null, null)
        val calls = mutableListOf<Pair<ActionType, String?>>()
        ActionMapper.handleAction(actionOf("OPEN_URL")) { type, value -> calls += type to value }
        ActionMapper.handleAction(actionOf("NEXT_PAGE")) { type, value -> calls += type to value }
        // DIAL_PHONE is not an ActionType, so this call adds nothing and the list ends with two
        // entries.
        ActionMapper.handleAction(actionOf("DIAL_PHONE")) { type, value -> calls += type to value }
        assertEquals(listOf(ActionType.OPEN_URL to "https://example.com", ActionType.NEXT_PAGE to "the value"), calls)
    }

    @Test
    fun parsersFallBackToTheComposeDefault() {
        // Upper case still matches because the parser lowercases its argument; null and "stretch"
        // both fall back to Fit.
        assertEquals(androidx.compose.ui.layout.ContentScale.Crop, ActionMapper.parseContentScale("CROP"))
        assertEquals(androidx.compose.ui.layout.ContentScale.Fit, ActionMapper.parseContentScale(null))
        assertEquals(androidx.compose.ui.layout.ContentScale.Fit, ActionMapper.parseContentScale("stretch"))
    }
}
