/*
 * Result variant holding the exception when no parsed error body is available.
 */
package data

data class Failure(val throwable: Throwable) : Result()
