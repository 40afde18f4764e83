package data

/**
 * Every fetch returns exactly one of Success, ErrorBody or Failure; it throws only when the
 * calling coroutine is cancelled.
 */
sealed class Result
