/*
 * Holds one key/value string pair read from JSON, used by Data for drop-down entries.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Entity(
    @SerializedName("key")
    @Expose
    val key: String?,
    @SerializedName("value")
    @Expose
    val value: String?
) : Serializable
