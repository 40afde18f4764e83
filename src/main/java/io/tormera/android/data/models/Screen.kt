/*
 * Models one node of a screen tree decoded from JSON, where a node can nest more nodes under
 * children and views alongside its variables, data, action, config and style.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Screen(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("variable")
    @Expose
    val variable: Variable?,
    @SerializedName("variables")
    @Expose
    val variables: List<Variables>?,
    @SerializedName("data")
    @Expose
    val data: Data?,
    @SerializedName("action")
    @Expose
    val action: Action?,
    @SerializedName("children")
    @Expose
    val children: List<Screen>?,
    @SerializedName("views")
    @Expose
    val views: List<Screen>?,
    @SerializedName("config")
    @Expose
    val config: Config?,
    @SerializedName("style")
    @Expose
    val style: Style?
) : Serializable {
    /**
     * The companion is named, so callers can reach fromJson as Screen.ScreenJsonParser or just
     * Screen.
     */
    companion object ScreenJsonParser {
        /**
         * Decodes the whole tree in one call, including nested children and views, with a new Gson
         * created on each call.
         */
        fun fromJson(json: String): Screen? {
            // Gson returns null for empty input and throws JsonSyntaxException on malformed JSON.
            return Gson().fromJson(json, Screen::class.java)
        }
    }
}
