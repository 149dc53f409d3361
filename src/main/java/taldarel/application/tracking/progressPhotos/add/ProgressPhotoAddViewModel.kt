/*
 * Backs a screen for adding a progress photo by holding the chosen date, the photo URI and the UI
 * state derived from them in LiveData. setPhoto keeps visibility, button label and save enablement
 * in step with whether a photo is set. saveProgressPhoto reads the image through the content
 * resolver, builds a JPEG multipart part and uploads it with the stored trainer and client
 * identifiers. It reports through the complete callback and calls onDismiss only after a
 * successful response.
 */
package taldarel.application.tracking.progressPhotos.add

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.io.readBytes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.ImageUtils
import taldarel.shared.helpers.longDayNameDate
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgressPhotoAddViewModel(var onDismiss: () -> Unit) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    var selectedDate = Date()
    var currentDate = MutableLiveData<String>()
    var displayPhoto = MutableLiveData<Int>()
    var photoBtnLabel = MutableLiveData<String>()
    var photo = MutableLiveData<Uri?>()
    var saveEnabled = MutableLiveData(false)

    /**
     * Starts with no photo shown and today's date displayed.
     */
    init {
        displayPhoto.postValue(View.GONE)
        photoBtnLabel.postValue("Add photo")
        setCurrentDate(Date())
    }

    /**
     * selectedDate keeps the raw Date while currentDate holds its formatted text for binding.
     */
    fun setCurrentDate(date: Date) {
        this.selectedDate = date
        this.currentDate.value = date.longDayNameDate()
    }

    /**
     * A null URI resets to the empty state and disables saving, and a non-null URI shows the photo
     * and enables saving.
     */
    fun setPhoto(uri: Uri?) {
        this.photo.value = uri
        if (uri == null) {
            displayPhoto.value = View.GONE
            photoBtnLabel.value = "Add photo"
            saveEnabled.value = false
        }else{
            displayPhoto.value = View.VISIBLE
            photoBtnLabel.value = "Remove photo"
            saveEnabled.value = true
        }
    }

    /**
     * The date argument is sent as given and is not derived from selectedDate.
     */
    fun saveProgressPhoto(context: Context, caption: String, date: String, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().getIdentifiers()
        var body : MultipartBody.Part? = null

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The upload file name depends on the current time to the second, following the pattern
        // fd_yyyyMMdd_HHmmss.jpg.
        val imageFileName = "fd_$timeStamp.jpg"
        photo.value?.let { uri ->
            try {
                println(uri.path)
                val parcelFileDescriptor = context
                    .contentResolver
                    .openFileDescriptor(uri, "r", null)!!
                val fileDescriptor = parcelFileDescriptor.fileDescriptor
                val fileInputStream = context.contentResolver.openInputStream(uri)

                fileInputStream?.use { istream ->
                    val fixedBitmapStream = ImageUtils.fixOrientation(fileDescriptor, istream)
                        ?.toByteArray()
                        ?.toRequestBody("image/jpeg".toMediaType())
                    // Raw bytes are used when the orientation could not be fixed
                    val rawStream = istream.readBytes().toRequestBody("image/jpeg".toMediaType())

                    // The orientation-fixed bytes are preferred, and the raw bytes are used only
                    // when fixOrientation yields null.
                    body = MultipartBody.Part.createFormData(
                        name =  "progress_photo",
                        filename = imageFileName,
                        body = fixedBitmapStream ?: rawStream)
                }
                parcelFileDescriptor.close()
            } catch (ex: FileNotFoundException) {
                println(ex.localizedMessage)
            }
        }

        // The upload runs only when both identifiers and a photo part exist, and the return
        // afterwards skips the fallback failure.
        identifiers?.let { identifiers ->

            body?.let { body ->
                api.uploadProgressPhoto(identifiers.trainer,identifiers.client, date, caption, body).enqueue(object : Callback<ResponseBody>{
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            // The screen is dismissed before the caller is told of success.
                            this@ProgressPhotoAddViewModel.onDismiss()
                            complete(Result.success(true))
                            return
                        } else {

                            // A non-2xx response fails with the HTTP status message.
                            complete(Result.failure(Exception(response.message())))
                            return
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        complete(Result.failure(t))
                        return
                    }

                })
                return
            }

        }

        // This failure is reached when there are no stored identifiers or no photo part was built.
        complete(Result.failure(Exception("")))
        return
    }

}
