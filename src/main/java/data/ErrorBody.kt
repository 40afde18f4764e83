/*
 * Result variant carrying a ContentError parsed from an HTTP error response body.
 */
package data

import io.tormera.android.data.models.ContentError

data class ErrorBody(val data: ContentError) : Result()
