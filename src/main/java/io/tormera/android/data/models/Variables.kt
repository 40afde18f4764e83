/*
 * Holds one variable's name and required flag, read and written by Gson, where either field may be
 * null.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Variables(
    @Expose
    @SerializedName(value = "name")
    val name: String?,
    @Expose
    @SerializedName(value = "required")
    val required: Boolean?
): Serializable
