/*
 * Copies each content URI into the temp folder under its display name and collects the absolute
 * paths of the copies that succeeded. The copying blocks the calling thread. Afterwards
 * dismissDialogCoroutine runs on the main thread: it closes the host's permission dialog if that
 * dialog is showing, then hands the path list to the callback.
 */
package app.calendar.actions

import android.net.Uri
import android.provider.OpenableColumns
import app.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Copies content URIs to temporary files.
 */
fun copyUrisCoroutine(uris: List<Uri>, dialogHost: BaseActivity, callback: (ArrayList<String>) -> Unit) {
    val fragments = ArrayList<String>()
    for (uri in uris) {

        // Keeps its initial value if the query returns no row or throws, and the copy below still
        // goes ahead.
        var filename = ""
        try {
            val returnCursor = dialogHost.getContentResolver().query(uri, null, null, null, null)
            if (returnCursor != null && returnCursor.count > 0) {
                returnCursor.moveToFirst()
                filename = returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                returnCursor.close()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        // HEIC names get a png suffix, so photo.HEIC becomes photo.png. Only the name changes, and
        // the bytes are copied as they are.
        if (filename.endsWith("heic") || filename.endsWith("HEIC")) {
            filename = filename.replace("heic", "png")
            filename = filename.replace("HEIC", "png")
        }
        // The display name comes from another app; keep only its last path segment.
        filename = File(filename).name
        try {
            val inputStream = dialogHost.getContentResolver().openInputStream(uri)
            val path = getTempFolderPath(dialogHost)
            if (inputStream != null) {
                val file = File("$path/$filename")
                val outputStream = FileOutputStream(file)
                val bis = BufferedInputStream(inputStream)
                val bos = BufferedOutputStream(outputStream)
                var read: Int
                val buff = ByteArray(2048)
                // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                while ((bis.read(buff)).also { read = it } > 0) {
                    bos.write(buff, 0, read)
                    bos.flush()
                }
                bos.close()
                outputStream.close()
                bis.close()
                // Only copies that finish without an exception are added, so the list can be
                // shorter than uris.
                fragments.add(file.absolutePath)
            }
        } catch (e22: Exception) {
            e22.printStackTrace()
        }
    }
    GlobalScope.launch(Dispatchers.Main) {
        dismissDialogCoroutine(dialogHost, callback, fragments)
    }
}
