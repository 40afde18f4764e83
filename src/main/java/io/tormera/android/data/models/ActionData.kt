/*
 * Carries an Action's payload as four optional strings (value, url, phoneNum and email), each
 * mapped to the JSON key of the same name.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ActionData(
    @SerializedName("value") @Expose val value: String?,
    @SerializedName("url") @Expose val url: String?,
    @SerializedName("phoneNum") @Expose val phoneNum: String?,
    @SerializedName("email") @Expose val email: String?
): Serializable
