package com.dalvodex.card.utils

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The caller's picture: a round image (an oval unless the layout sets a corner radius).
 */
class CallerCadRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr) {

    init {
        if (cornerRadius == 0f) isOval = true
    }
}
