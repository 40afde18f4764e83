/*
 * Holds four optional padding sizes mapped from JSON by Gson, each null when its key is absent.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Padding(
    @SerializedName("top")
    @Expose
    val top: Int?,
    @SerializedName("bottom")
    @Expose
    val bottom: Int?,
    @SerializedName("left")
    @Expose
    val left: Int?,
    @SerializedName("right")
    @Expose
    val right: Int?
) : Serializable
