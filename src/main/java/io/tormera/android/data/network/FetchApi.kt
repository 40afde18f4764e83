/*
 * Declares two Retrofit suspend calls that each post a BodyParams as the request body and return
 * the parsed ContentData, one for execute and one for goback.
 */
package io.tormera.android.data.network

import androidx.annotation.Keep
import io.tormera.android.data.models.BodyParams
import io.tormera.android.data.models.ContentData
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface FetchApi {
    @POST("/api/v1/self-serve/execute")
    suspend fun  fetchData(
        @Body body: BodyParams
    ): ContentData

    @POST("/api/v1/self-serve/goback")
    suspend fun goBack(
        @Body body: BodyParams
    ): ContentData
}
