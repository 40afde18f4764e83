/*
 * Carries a nullable goBack flag and version string read from JSON.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent JSON keys leave these fields null.
 */
@Keep
data class Config(
    @SerializedName("goBack")
    @Expose
    val goBack: Boolean?,
    @SerializedName("version")
    @Expose
    val version: String?
) : Serializable
