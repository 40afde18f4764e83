/*
 * Holds one action mapped from JSON by Gson: a type string plus its ActionData payload.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Action(
    @SerializedName("actionType") @Expose val actionType: String?,
    @SerializedName("actionData") @Expose val actionData: ActionData?
): Serializable
