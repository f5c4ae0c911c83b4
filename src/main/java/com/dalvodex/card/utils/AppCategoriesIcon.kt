package com.dalvodex.card.utils

import androidx.annotation.Keep
import com.dalvodex.card.R

/**
 * The kind of app hosting the caller card. It gives the icon shown in the overlay and on the
 * after-call screen next to the app's name.
 */
@Keep
enum class AppCategoriesIcon(val iconRes: Int) {
    CALLER_CAD_APP_CALENDAR(R.drawable.ic_calendar_vector)
}
