/*
 * Click listener for ImagesPreviewActivity. Action 0 forwards to the back dispatcher, and any
 * other value shares the image at the ViewPager's current position through a chooser.
 */
package app.memo.handlers

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import calendar.agenda.planner.app.R
import com.example.easycalendar.memo.ImagesPreviewActivity
import java.io.File

class ImagePreviewClickListener(
    private val activity: ImagesPreviewActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            app.calendar.viewutils.d_2.h = true
            val selectedImage = activity.imagePaths[activity.binding.viewPager.currentItem]
            // The authority is the package name plus ".provider", so a FileProvider must be
            // declared under that exact authority or getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                activity,
                "${activity.applicationContext.packageName}.provider",
                File(selectedImage)
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/*"
            }
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.share_via)
                )
            )
        }
    }
}
