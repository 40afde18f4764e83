/*
 * Holds one key and value pair read from JSON, both kept as strings and null when absent.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Screen's single variable field holds one of these.
 */
@Keep
data class Variable(
    @SerializedName("key")
    @Expose
    val key: String?,
    @SerializedName("value")
    @Expose
    val value: String?
) : Serializable
