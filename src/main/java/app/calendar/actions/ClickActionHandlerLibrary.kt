package app.calendar.actions

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.calendar.listeners.DeferredRunnable
import calendar.agenda.planner.app.R
import com.google.android.material.imageview.ShapeableImageView
import com.nguyenhoanglam.imagepicker.listener.OnImagePreviewListener
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity

/** The image picker's long-click preview, the last branch of [ClickActionHandler]; not built. */
internal fun clickActionHandlerLibraryBranch(target: Any, payload: Any, view: View): Boolean {
    return when (0) {
            else -> {// showImagePreview
                val adapter = target as qc.i_2
                val itemList = payload as pc.i_2
                val fragment = adapter.m as sc.e_2
                fragment.h.M = false

                val previewActivity =
                    fragment.activity as OnImagePreviewListener as ImagePickerActivity
                val layoutInflater = previewActivity.layoutInflater
                val viewGroup = layoutInflater.inflate(R.layout.imagepicker_image_preview, null)
                val imageView = viewGroup.findViewById<ShapeableImageView>(R.id.image)
                val popupWindow =
                    PopupWindow(viewGroup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                // The popup is stored on the activity before it is shown.
                previewActivity.C = popupWindow
                popupWindow.animationStyle = R.style.imagepicker_ImagePreviewPopupWindow
                previewActivity.C?.showAtLocation(
                    viewGroup,
                    Gravity.CENTER,
                    0,
                    0
                )
                // Posted so the image is set once the view is attached.
                imageView.post(DispatchRunnable(21, imageView, itemList.b))
                Handler(Looper.getMainLooper()).postDelayed(
                    DeferredRunnable(previewActivity, 17),
                    100
                )
                fragment.j = true
                // Consuming the long click stops a normal click from following.
                return true
            }
    }
}
