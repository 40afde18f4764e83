/*
 * Wraps an existing dialog in a lambda that shows it on each call.
 */
package app.screen2

import android.app.TimePickerDialog

internal fun timePickerShowLambda(dialog: TimePickerDialog): () -> Unit = { dialog.show() }
