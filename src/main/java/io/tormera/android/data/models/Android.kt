/*
 * Groups the Android style and action settings mapped by Gson; either part is null when its JSON
 * key is absent.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Android(
    @SerializedName("style") @Expose val style: StyleAndroid?,
    @SerializedName("action") @Expose val action: ActionAndroid?
): Serializable
