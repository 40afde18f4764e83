/*
 * Holds one element's styling options as read from JSON by Gson, covering layout size, spacing,
 * border, text, image scaling, input-field behaviour, rating stars, alignment, icon, corner shape
 * and elevation. Every property is nullable, so a key absent from the JSON leaves its property
 * null, and callers must supply their own fallback. The margin reuses the Padding type, so both
 * are read with the same JSON shape.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops R8 or ProGuard from removing or renaming this class, which Gson finds and fills by
 * reflection. Expose only matters when the Gson instance is built to skip fields without it. Java
 * serialization of an instance succeeds only if the Padding and Border values it holds are
 * Serializable too.
 */
@Keep
data class StyleAndroid(
    @SerializedName("containerType") @Expose val containerType: String?,
    @SerializedName("width") @Expose val width: Int?,
    @SerializedName("height") @Expose val height: Int?,
    @SerializedName("padding") @Expose val padding: Padding?,
    @SerializedName("margin") @Expose val margin: Padding?,
    @SerializedName("border") @Expose val border: Border?,
    @SerializedName("maxWidth") @Expose val maxWidth: Boolean?,
    @SerializedName("maxHeight") @Expose val maxHeight: Boolean?,
    @SerializedName("textSize") @Expose val textSize: Int?,
    @SerializedName("fontWeight") @Expose val fontWeight: String?,
    @SerializedName("textAlign") @Expose val textAlign: String?,
    @SerializedName("fontFamily") @Expose val fontFamily: String?,
    @SerializedName("maxLines") @Expose val maxLines: Int?,
    @SerializedName("overflow") @Expose val overflow: String?,
    @SerializedName("contentScale") @Expose val contentScale: String?,
    @SerializedName("enabled") @Expose val enabled: Boolean?,
    @SerializedName("readOnly") @Expose val readOnly: Boolean?,
    @SerializedName("isError") @Expose val isError: Boolean?,
    @SerializedName("capitalization") @Expose val capitalization: String?,
    @SerializedName("autoCorrect") @Expose val autoCorrect: Boolean?,
    @SerializedName("keyboardType") @Expose val keyboardType: String?,
    @SerializedName("imeAction") @Expose val imeAction: String?,
    @SerializedName("singleLine") @Expose val singleLine: Boolean?,
    @SerializedName("rating") @Expose val rating: Int?,
    @SerializedName("ratingStarSize") @Expose val ratingStarSize: Int?,
    @SerializedName("alignment") @Expose val alignment: String?,
    @SerializedName("verticalAlignment") @Expose val verticalAlignment: String?,
    @SerializedName("horizontalAlignment") @Expose val horizontalAlignment: String?,
    @SerializedName("verticalArrangement") @Expose val verticalArrangement: String?,
    @SerializedName("horizontalArrangement") @Expose val horizontalArrangement: String?,
    @SerializedName("contentAlignment") @Expose val contentAlignment: String?,
    @SerializedName("textPosition") @Expose val textPosition: String?,
    @SerializedName("iconName") @Expose val iconName: String?,
    @SerializedName("cornerShape") @Expose val cornerShape: Float?,
    @SerializedName("elevation") @Expose val elevation: Float?
) : Serializable
