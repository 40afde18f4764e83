/*
 * Pairs a type with a json field that Gson reads only from a JSON string, not a nested object.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Manifest(
    @SerializedName("json")
    @Expose
    val json: String,
    @SerializedName("type")
    @Expose
    val type: String
)
