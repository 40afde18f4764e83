/*
 * Models an error response: ContentData's success and errorDetails keys plus errorMessage.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ContentError(
    @SerializedName("success")
    @Expose
    val success: Boolean?,
    @SerializedName("errorDetails")
    @Expose
    val errorDetails: String?,
    @SerializedName("errorMessage")
    @Expose
    val errorMessage: String?
) {
    /**
     * Has no members; it lets extensions be declared and called as ContentError.name().
     */
    companion object
}
