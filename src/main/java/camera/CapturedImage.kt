/*
 * Manages one camera capture from start to finish: it creates a timestamped JPEG file, builds a
 * camera intent that writes into it through a FileProvider URI, and later saves the result to the
 * gallery. The uri, path and name fields hold the state of the capture in progress.
 * createCaptureIntent sets them, and saveToGallery and clearCapture read them and then reset them.
 * saveToGallery takes one of two routes depending on c_2.H(). One route writes a new MediaStore
 * entry directly. The other asks the media scanner to index the existing file and hands cleanup to
 * ScanCompletedListener.
 */
package camera

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.ui.BaseActivity
import com.bumptech.glide.c_2
import app.calendar.viewutils.d_2
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pickermodels.ImageFolderType
import pickermodels.PickerConfig
import model.PickerImageItem

class CapturedImage : Serializable {
    var uri: Uri? = null
    var path: String? = null
    var name: String? = null

    // Create a temporary photo file in the directory
    @Throws(IOException::class)
    fun createImageFile(context: Context, type: String?, folderName: String): File? {
        // The base directory depends on c_2.H(): it is either the app's own external files
        // directory for this type or the shared public directory.
        var directory: File? = null
        directory = if (c_2.H()) {
            context.getExternalFilesDir(type)
        } else {
            Environment.getExternalStoragePublicDirectory(type)
        }

        // If there is no storage directory, the method returns null instead of a file.
        if (directory == null) return null
        directory = File(directory, folderName)

        // The method creates the subfolder on demand; if mkdirs fails it returns null.
        if (directory.exists() || directory.mkdirs()) {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            name = "IMG_$timeStamp"
            // createTempFile adds a generated string after the prefix, so the file on disk can
            // differ from the name field, for example IMG_20240101_120000 followed by extra digits
            // and .jpg.
            return File.createTempFile(name!!, ".jpg", directory)
        }
        return null
    }

    // Create intent to capture photo
    // from camera application
    fun createCaptureIntent(context: Context, config: PickerConfig): Intent? {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null

        // An IOException here leaves photoFile null, so the method returns null and no capture
        // state is set.
        try {
            photoFile = createImageFile(context, config.folderType.directory, config.folderName!!)
        } catch (ex: IOException) {
        }

        if (photoFile == null) return null

        // The authority is the package name plus ".fileprovider"; it has to match a provider
        // declared for the app, or getUriForFile throws.
        val photoURI = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photoFile)

        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Grant permissions to all apps that can handle the intent
        val resolvedIntentActivities = context.packageManager.queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // Each camera app that can handle the intent gets read and write access to the output URI,
        // so whichever one the user picks can write the photo.
        for (resolvedIntentInfo in resolvedIntentActivities) {
            val packageName = resolvedIntentInfo.activityInfo.packageName
            context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // The fields are set only after the intent is fully prepared, so a failed preparation
        // leaves the previous state unchanged.
        uri = photoURI
        path = photoFile.absolutePath
        return takePhotoIntent
    }

    // Clear captured image
    fun clearCapture(context: Context) {
        // Revoking the grants undoes the permissions given in createCaptureIntent; the fields are
        // reset even when uri was already null.
        if (uri != null) {
            // Delete the temporary capture
            if (c_2.H()) {
                context.contentResolver.delete(uri!!, null, null)
            }
            context.revokeUriPermission(uri!!, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        uri = null
        path = null
        name = null
    }

    // Save image to gallery
    fun saveToGallery(activity: BaseActivity, config: PickerConfig, listener: ImageReadyCallback) {
        val folderType = config.folderType

        // With no capture pending, the method reports a cancelled result through run and still
        // resets the state.
        if (uri == null) {
            listener.run()
            clearCapture(activity)
            return
        }

        val resolver = activity.contentResolver

        //Prepare file
        var fileUri: Uri? = null
        try {
            // Prepare values to insert to mediastore database
            if (c_2.H()) {
                // The name is regenerated at save time, so the gallery entry's name can differ
                // from the temporary file's name.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                name = "IMG_$timeStamp"
                val fileName = "$name.jpg"
                // For example, with a directory of "Pictures" and a folderName of "MyApp", the
                // relative path is "Pictures/MyApp".
                val relativePath = folderType.directory + File.separator + config.folderName
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)

                // Rotate Image if need
                val inputStream = resolver.openInputStream(uri!!)
                // The temporary capture is decoded fully into memory so that it can be processed
                // and re-encoded.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()

                val rotatedBitmap = d_2.R(path, bitmap)

                // Insert empty file to a new uri
                fileUri = resolver.insert(
                    if (folderType == ImageFolderType.DOWNLOADS) MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values)
                // If insert returns null, nothing is written and the listener gets the cancel
                // callback instead.
                if (fileUri != null) {
                    // Write the image data to the new uri
                    val outStream = resolver.openOutputStream(fileUri)
                    outStream?.let {
                        // A quality of 100 re-encodes the JPEG at maximum quality.
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                    }
                    outStream?.close()
                    val list = arrayListOf(PickerImageItem(
                        fileUri,
                        name!!,
                        0L,
                        config.folderName!!
                    ))
                    listener.onImagesSelected(list)
                } else {
                    listener.run()
                }

                // On this route the capture is cleared right away; on the scanner route
                // ScanCompletedListener clears it after the scan finishes.
                clearCapture(activity)
            } else {
                // Scan the file to media scanner process
                val scanCompletedListener = ScanCompletedListener(this, config, listener, activity)
                MediaScannerConnection.scanFile(activity, arrayOf(path), null, scanCompletedListener)
            }
        } catch (e: Exception) {
            // If an error occurs after insert, the half-written MediaStore entry is deleted before
            // the failure is reported.
            if (fileUri != null) {
                resolver.delete(fileUri, null, null)
            }
            listener.run()
            clearCapture(activity)
        }
    }
}
