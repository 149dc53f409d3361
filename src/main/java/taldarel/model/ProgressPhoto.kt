/*
 * One progress photo, with its date, caption text and optional image URLs.
 */
package taldarel.model

import java.io.Serializable

data class ProgressPhoto(
    val id: Int,
    val date: String,
    val text: String,
    val photo_url: String?,
    val original_url: String?,
    val uploaded: String
) : Serializable
