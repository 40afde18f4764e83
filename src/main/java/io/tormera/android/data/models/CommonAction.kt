/*
 * Holds the CommonStyle for the disabled state, declared non-null, unlike ActionAndroid's nullable
 * StyleAndroid.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CommonAction(
    @SerializedName("onDisable") @Expose val onDisable: CommonStyle
): Serializable
