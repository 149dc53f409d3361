/*
 * Uploads image bytes in two steps: it asks the PtdAPI service for a presigned URL and object key,
 * then PUTs the bytes to that URL with a plain OkHttpClient and hands back the key. The single
 * lazy instance keeps one API handle and one OkHttpClient for all uploads.
 */
package taldarel.shared.helpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI

class FileUploader private constructor() {
    companion object {
        val instance: FileUploader by lazy { FileUploader() }
    }

    private val api: PtdAPI = NetworkProvider.ptdApi()
    private val okHttp = OkHttpClient()

    /**
     * Uploads bytes via a presigned PUT URL.
     * Returns the object key of the uploaded file.
     */
    suspend fun uploadImage(data: ByteArray, fileName: String): String {
        val urlResponse = api.uploadPresignedURL(fileName, "image")

        return withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(urlResponse.url)
                .put(data.toRequestBody("image/jpeg".toMediaTypeOrNull()))
                .build()
            // execute blocks the thread, hence the IO dispatcher; use closes the response, and a
            // non-2xx status throws, so the key is returned only after the PUT succeeds.
            okHttp.newCall(request).execute().use { r ->
                if (!r.isSuccessful) throw Exception("Upload failed: ${r.code}")
            }
            urlResponse.object_key
        }
    }
}
