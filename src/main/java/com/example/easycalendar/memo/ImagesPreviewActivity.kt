/*
 * Shows a full-screen pager of the image paths passed in the "data" extra, opening at
 * "selectedIndex". It closes at once when the list is empty. The back and action buttons are
 * handled by ImagePreviewClickListener.
 */
package com.example.easycalendar.memo

import app.adapters.ImagePagerAdapter
import app.calendar.actions.getStatusBarHeight
import app.memo.handlers.ImagePreviewClickListener
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import app.ui.BaseActivity
import app.calendar.viewutils.d_2
import databinding.ActivityImagesPreviewBinding

class ImagesPreviewActivity : BaseActivity() {
    /**
     * Built on first access from onCreate, without locking.
     */
    val binding: ActivityImagesPreviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImagesPreviewBinding.inflate(layoutInflater)
    }
    val imagePaths: ArrayList<String> = ArrayList()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both API ranges make the status bar transparent; from API 30 the window also stops
        // fitting system windows, so content draws beneath the bars.
        if (Build.VERSION.SDK_INT < 30) {
            window.setStatusBarColor(Color.TRANSPARENT)
            window.clearFlags(67108864)
            window.addFlags(Integer.MIN_VALUE)
            window.getDecorView().systemUiVisibility = 1280
        } else if (Build.VERSION.SDK_INT >= 30) {
            window.setStatusBarColor(0)
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        setContentView(binding.root)
        if (intent!=null) {
            // Throws if the extra is missing.
            val stringArrayListExtra = intent.getStringArrayListExtra("data")!!
            if (stringArrayListExtra.size > 0) {
                imagePaths.addAll(stringArrayListExtra)
                // The top bar is pushed down by the status bar height because the content draws
                // under it.
                binding.topBar.setPadding(0, getStatusBarHeight(this), 0, 0)
                val previewAdapter = ImagePagerAdapter(this@ImagesPreviewActivity, stringArrayListExtra)
                binding.viewPager.adapter = previewAdapter
                val intExtra = intent.getIntExtra("selectedIndex", -1)
                // -1 leaves the pager on its first page.
                if (intExtra != -1) {
                    binding.viewPager.currentItem = intExtra
                }
                binding.ivBack.setOnClickListener(ImagePreviewClickListener(this, 0))
                binding.ivAction.setOnClickListener(ImagePreviewClickListener(this, 1))
            } else {
                // With no images there is nothing to show, so the activity closes.
                finish()
            }
        }
    }
}
