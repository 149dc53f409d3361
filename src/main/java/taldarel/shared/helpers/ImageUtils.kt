package taldarel.shared.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream

object ImageUtils {

    /**
     * The image as an upright JPEG: the rotation its EXIF orientation asks for is applied. Null
     * when the stream is not an image.
     */
    fun fixOrientation(fd: FileDescriptor, input: InputStream): ByteArrayOutputStream? {
        val bitmap = BitmapFactory.decodeStream(input) ?: return null
        val degrees = when (ExifInterface(FileInputStream(fd)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val upright = if (degrees == 0f) bitmap else
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
        return ByteArrayOutputStream().also { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
