package com.dalvodex.card.adapter

import android.widget.Toast
import app.calendar.coroutines4.CalendarUtils
import app.imageloader.ToastHolder
import app.widget.ToastHelper
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import pc.PickerImageItem
import qc.PickerAdapter
import qc.UpdateIndexPayload
import qc.UpdateSelectedPayload

/** The image picker library's branch of [DispatchClickListener] (its else: a tap on a picker image), not built. */
internal fun dispatchClickListenerLibraryBranch(owner: Any, payload: Any, position: Int) {
    val self = owner as PickerAdapter
    val uri = payload as PickerImageItem
    val config = self.config
    val singlePick = config.singlePick
    val host = self.host
    // Single pick hands back a one-item list at once and never touches selectedImages.
    if (singlePick) {
        val imagePickerActivity = host as ImagePickerActivity
        val selectedImages = arrayListOf<PickerImageItem>()
        selectedImages.add(uri)
        imagePickerActivity.G(selectedImages)
    } else {
        // -1 means the image is not selected yet.
        val selectedItemPosition = CalendarUtils.indexOfImage(uri, self.selectedImages)
        val selectedImages = self.selectedImages
        var toggleSelected = true
        if (selectedItemPosition != -1) { // deselect image
            selectedImages.removeAt(selectedItemPosition)
            self.notifyItemChanged(position, UpdateSelectedPayload())
            // Removing an entry shifts the order numbers of the remaining selections,
            // so every still-selected row is refreshed.
            val selectedIndices: ArrayList<Int> = CalendarUtils.indicesOfImages(selectedImages, self.images)
            for (i in selectedIndices) {
                self.notifyItemChanged(i, UpdateIndexPayload())
            }
        } else if (selectedImages.size >= config.maxSize) { // limit reached
            val toast: Toast? = ToastHolder.toast
            ToastHelper.showToast(
                self.context,
                config.texts!!.limitMessage!!
            )
            toggleSelected = false
        } else { // select image
            selectedImages.add(uri)
            self.notifyItemChanged(position, UpdateIndexPayload())
        }

        // The view model hears only about an actual add or remove.
        if (toggleSelected) {
            val imagePickerActivity = host as ImagePickerActivity
            imagePickerActivity.viewModel.getSelectedImages().j(selectedImages)
        }
    }
}
