/*
 * Result variant holding the ContentData returned by a successful API call.
 */
package data

import io.tormera.android.data.models.ContentData

data class Success(val data: ContentData) : Result()
