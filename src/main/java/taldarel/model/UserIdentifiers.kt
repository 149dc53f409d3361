package taldarel.model

/**
 * The trainer and client that API calls are made for.
 */
data class UserIdentifiers(val trainer: Int, val client: Int)
