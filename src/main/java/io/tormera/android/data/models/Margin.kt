/*
 * Holds four optional margin sizes that Gson reads from JSON; any key missing from the input
 * leaves its field null.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The sides are keyed start and end, unlike Padding's left and right.
 */
@Keep
data class Margin(
    @SerializedName("top")
    @Expose
    val top: Int?,
    @SerializedName("bottom")
    @Expose
    val bottom: Int?,
    @SerializedName("start")
    @Expose
    val start: Int?,
    @SerializedName("end")
    @Expose
    val end: Int?
) : Serializable
