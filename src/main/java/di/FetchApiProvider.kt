/*
 * Builds a FetchApi through Retrofit using AppConfig.baseUrl and Gson conversion. The OkHttp
 * client has 30-second read and connect timeouts and runs an ApiClient interceptor on its calls.
 * Each call creates a new client and Retrofit instance.
 */
package di

import app.alignment.AppConfig
import io.tormera.android.data.network.FetchApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FetchApiProvider {

    fun provideFetchApi(): FetchApi {
        return Retrofit.Builder().baseUrl(AppConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ApiClient())
                    .build()
            ).build().create(FetchApi::class.java)
    }
}
