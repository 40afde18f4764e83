/*
 * Holds one item's values from JSON: flags, texts, a url and optional drop-down choices as
 * key/value Entity pairs, all nullable.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, like Entity, so an instance with its drop-down list can be Java-serialized.
 */
@Keep
data class Data(
    @SerializedName("checked")
    @Expose
    val checked: Boolean?,

    @SerializedName("isDisabled")
    @Expose
    val isDisabled: Boolean?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("value")
    @Expose
    val value: String?,

    @SerializedName("placeholder")
    @Expose
    val placeholder: String?,

    @SerializedName("url")
    @Expose
    val url: String?,

    @SerializedName("dropDownValues")
    @Expose
    val dropDownValues: List<Entity>?
) : Serializable
