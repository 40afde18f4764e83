package di

import app.alignment.AppConfig
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the auth token (the flow UUID) as a bearer token on every request, and supplies the
 * values that each request body carries.
 */
class ApiClient : Interceptor {
    /**
     * header() replaces any Authorization value the request already had. The token is read on each
     * request, so a later change in AppConfig applies at once.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer ${AppConfig.authToken}")
                .build()
        )

    /** One id for the life of the process. */
    fun session(): String = SESSION

    fun flowUuid(): String = AppConfig.authToken

    fun initialParams(): HashMap<String, String> = AppConfig.variables

    private companion object {
        /**
         * Stored in the companion, so every ApiClient instance shares the same value.
         */
        val SESSION: String = UUID.randomUUID().toString()
    }
}
