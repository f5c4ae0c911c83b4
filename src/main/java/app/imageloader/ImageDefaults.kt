package app.imageloader

import calendar.agenda.planner.app.R
import com.bumptech.glide.request.RequestOptions

object ImageDefaults {

    /**
     * Shared Glide defaults use one placeholder drawable both while loading and on error, with
     * center cropping.
     */
    var defaultOptions = RequestOptions()
        .placeholder(R.drawable.imagepicker_img_placeholder)
        .error(R.drawable.imagepicker_img_placeholder)
        .centerCrop()

    var enabled: Boolean = true
}
