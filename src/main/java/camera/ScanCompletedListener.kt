/*
 * Waits for the media scanner to index a captured file, then reports that capture to the callback
 * and clears the capture state in its owner.
 */
package camera

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import app.ui.BaseActivity
import pickermodels.PickerConfig
import model.PickerImageItem

class ScanCompletedListener(
    private val owner: CapturedImage,
    private val config: PickerConfig,
    listener: ImageReadyCallback,
    context: BaseActivity
) : MediaScannerConnection.OnScanCompletedListener {

    private val listener: ResultCallback = listener
    private val context: Context = context

    /**
     * The path and URI from the scanner are ignored; the reported item uses the owner's
     * FileProvider uri and name, so clearCapture has to run only after the list is built.
     */
    override fun onScanCompleted(s: String?, uri: Uri?) {
        val list = arrayListOf(PickerImageItem(
            owner.uri!!,
            owner.name!!,
            0L,
            config.folderName!!
        ))
        (listener as ImageReadyCallback).onImagesSelected(list)
        owner.clearCapture(context)
    }
}
