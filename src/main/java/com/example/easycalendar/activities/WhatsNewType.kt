/*
 * Fixed set of ten what's-new categories; @Keep stops code shrinking from removing or renaming
 * them.
 */
package com.example.easycalendar.activities

import androidx.annotation.Keep

@Keep
enum class WhatsNewType {

    HOLIDAY,
    THEME,
    FULL_SCREEN_REMINDER,
    NOTIFICATION_SOUND,
    BIRTHDAY_ANNIVERSARY,
    COUNTDOWN,
    APPEARANCE,
    WIDGET,
    CALLER_CARD,
    REMINDER_NOT_WORKING
 }
