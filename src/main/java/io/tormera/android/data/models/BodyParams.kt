/*
 * Builds a request body whose session, flowUuid and initialParams default to values read from
 * AppConfig.apiClient each time one is constructed.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import app.alignment.AppConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Not Serializable; initialParams and userInputs are var, and userInputs starts as an empty map.
 */
@Keep
data class BodyParams(
    @SerializedName("session") @Expose val session: String = AppConfig.apiClient.session(),
    @SerializedName("flowUuid") @Expose val flowUuid: String = AppConfig.apiClient.flowUuid(),
    @SerializedName("initialParams") @Expose var initialParams: HashMap<*,*> = AppConfig.apiClient.initialParams(),
    @SerializedName("userInputs") @Expose var userInputs: Map<Any?, Any?> = emptyMap()
)
