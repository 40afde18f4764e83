/*
 * Wraps the object found under the android key of a style, null when that key is absent.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PlatformStyle(
    @SerializedName("android")
    @Expose
    val android: Android?
) : Serializable
