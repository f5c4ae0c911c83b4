package com.dalvodex.card.helpers

import android.content.Context
import com.dalvodex.card.R

/** Raised when a new card theme is applied, so an open after-call screen redraws its header. */
@JvmField
var CALLER_CAD_THEME_CHANGE: Boolean = false

/**
 * The replies always offered at the end of the quick reply list: writing one's own message.
 */
fun Context.getFixItemsForQuickItems(): List<String> = listOf(getString(R.string.callercad_custom_message))
