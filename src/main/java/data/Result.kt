package data

/**
 * Every fetch returns exactly one of Success, ErrorBody or Failure, never throws.
 */
sealed class Result
