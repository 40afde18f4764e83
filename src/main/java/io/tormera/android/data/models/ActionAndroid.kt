/*
 * Wraps the StyleAndroid for the disabled state; a missing "onDisable" key gives null.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ActionAndroid(
    @SerializedName("onDisable") @Expose val onDisable: StyleAndroid?
): Serializable
