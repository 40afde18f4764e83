/*
 * Groups the shared style, shared action and platform style of a screen node, each optional and
 * null when missing from JSON.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Style(
    @SerializedName("commonStyle")
    @Expose
    val commonStyle: CommonStyle?,
    @SerializedName("commonAction")
    @Expose
    val commonAction: CommonAction?,
    @SerializedName("platformStyle")
    @Expose
    val platformStyle: PlatformStyle?,
) : Serializable
