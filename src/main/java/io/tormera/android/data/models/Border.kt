/*
 * Describes a border from JSON: a color string, width and radius as floats, and an alignment
 * string, all optional.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Border(
    @SerializedName("color") @Expose val color: String?,
    @SerializedName("width") @Expose val width: Float?,
    @SerializedName("radius") @Expose val radius: Float?,
    @SerializedName("alignment") @Expose val alignment: String?
): Serializable
