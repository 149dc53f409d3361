package taldarel.model

/**
 * A one-time sign-in to the trainer's web admin.
 */
data class AdminToken(val token: String, val url: String)
