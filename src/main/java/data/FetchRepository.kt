/*
 * Wraps the two FetchApi calls so each returns a Result instead of throwing. An HTTP error whose
 * body parses as ContentError becomes ErrorBody, any other exception becomes Failure, and
 * coroutine cancellation is rethrown.
 */
package data

import com.google.gson.Gson
import io.tormera.android.data.models.BodyParams
import io.tormera.android.data.models.ContentError
import io.tormera.android.data.network.FetchApi
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class FetchRepository(private val fetchApi: FetchApi) {

    suspend fun fetchData(userInputs: Map<Any?, Any?>): Result {
        try {
            // Entries with a null key or a null value are dropped before sending; for example
            // {a=1, b=null} sends only {a=1}.
            var updatedMap = mutableMapOf<Any?, Any?>()
            userInputs.forEach { entry ->
                if (entry.key != null && entry.value != null)
                    updatedMap.put(entry.key, entry.value)
            }
            val params = BodyParams()
            params.userInputs = updatedMap
            val result = fetchApi.fetchData(params)
            return Success(result)
        } catch (httpException: HttpException) {
            val content =
                httpException.response()?.errorBody()?.string() ?: ""
            // Parse errors are turned into null, so a malformed error body produces Failure
            // instead of throwing out of the catch block.
            val contentError = try {
                Gson().fromJson(content, ContentError::class.java)
            } catch (e: Exception) {
                null
            }
            return contentError?.let {
                ErrorBody(it)
            } ?: Failure(httpException)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(e)
        }
    }

    suspend fun goBack(): Result {
        try {
            // An empty BodyParams is sent, and errors are mapped exactly as in fetchData.
            val result = fetchApi.goBack(BodyParams())
            return Success(result)
        } catch (httpException: HttpException) {
            val content = httpException.response()?.errorBody()?.string() ?: ""
            val contentError = try {
                Gson().fromJson(content, ContentError::class.java)
            } catch (e: Exception) {
                null
            }
            return contentError?.let {
                ErrorBody(it)
            } ?: Failure(httpException)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(e)
        }
    }
}
