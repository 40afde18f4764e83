/*
 * Wraps a content response: success flag, error text and manifests, each holding raw JSON text and
 * its type.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ContentData(
    @SerializedName("success")
    @Expose
    val success: Boolean?,
    @SerializedName("errorDetails")
    @Expose
    val errorDetails: String?,
    @SerializedName("manifests")
    @Expose
    val manifests: List<Manifest>?
)
