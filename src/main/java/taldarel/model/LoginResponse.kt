/*
 * The login reply; its token may be null.
 */
package taldarel.model

data class LoginResponse(val token: String?)
