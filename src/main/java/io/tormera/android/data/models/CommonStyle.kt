/*
 * Holds style values Gson reads from JSON; colors stay raw text and opacity a nullable number,
 * with no parsing or range checks.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CommonStyle(
    @SerializedName("color")
    @Expose
    val color: String?,
    @SerializedName("backgroundColor")
    @Expose
    val backgroundColor: String?,
    @SerializedName("opacity")
    @Expose
    val opacity: Double?
) : Serializable
