/*
 * Sends the outcome of saveToGallery back to the activity that started the capture. Kind 0 routes
 * to CameraActivity and any other kind routes to ImagePickerActivity. run is the cancel or failure
 * path, and onImagesSelected delivers the saved images.
 */
package camera

import app.ui.BaseActivity
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import model.PickerImageItem

class ImageReadyCallback(
        private val activity: BaseActivity,
        private val kind: Int) : ResultCallback {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = this.activity as CameraActivity
                // For the camera activity, an empty list marks a cancellation.
                activity.D(ArrayList<PickerImageItem>())
            }
            else -> {
                val activity = this.activity as ImagePickerActivity
                activity.F()
            }
        }
    }

    override fun onImagesSelected(list: ArrayList<PickerImageItem>) {
        when (kind) {
            0 -> {
                val activity = this.activity as CameraActivity
                activity.D(list)
            }
            else -> {
                val activity = this.activity as ImagePickerActivity
                val config = activity.u_3
                // In single mode an empty list is treated the same as a cancellation.
                if (!config.isMultipleMode && list.isEmpty()) {
                    activity.F()
                } else {
                    // Only the first image is passed on, even in multiple mode.
                    val image = list.first()
                    val images = ArrayList<PickerImageItem>()
                    images.add(image)
                    activity.G(images)
                }
            }
        }
    }
}
