package app.imageloader

import android.app.Activity
import android.graphics.Insets
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowMetrics
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener that sets the view's height from the loaded image, bounded between the view's
 * width and 80% of the window height.
 */
class ImageHeightAdjuster(val imageView: ShapeableImageView) : RequestListener<Drawable> {

    /**
     * Returning false leaves failure handling to Glide, so its error drawable still applies.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    /** Sizes the view to the image and shows it; true tells Glide it is handled. */
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        val intrinsicHeight = resource.intrinsicHeight
        val intrinsicWidth = resource.intrinsicWidth
        // Scales the view width by the image's aspect ratio, multiplying before dividing to limit
        // integer truncation: a 1000-wide view with a 400x800 image gives 2000.
        var finalHeight = imageView.measuredWidth * intrinsicHeight / intrinsicWidth
        if (finalHeight < imageView.measuredWidth) {
            finalHeight = imageView.measuredWidth
        }
        val windowHeight: Int
        // The view's context must be an Activity, or this cast throws.
        val mActivity = imageView.context as Activity
        // On API 30 and above, usable height is the window bounds minus system bar insets; older
        // versions use the display's pixel height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = mActivity.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowHeight =
                windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val windowManager =
                mActivity.windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            windowManager.getMetrics(displayMetrics)
            windowHeight = displayMetrics.heightPixels

        }
        // Caps at 80% of the window: a 2000-pixel window allows 1600, so the 2000 above shrinks to
        // 1600.
        val windowHeightPer = (windowHeight * (80 / 100.0)).toInt()
        if (finalHeight > windowHeightPer) {
            finalHeight = windowHeightPer
        }
        val layoutParams = imageView.layoutParams
        layoutParams.height = finalHeight

        // Because true is returned, Glide does not set the drawable itself, so it is set here.
        imageView.setImageDrawable(resource)
        return true
    }

}
