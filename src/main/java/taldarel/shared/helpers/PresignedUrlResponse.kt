/*
 * Pairs an upload URL with the object key FileUploader returns afterward.
 */
package taldarel.shared.helpers

data class PresignedUrlResponse(val url: String, val object_key: String)
