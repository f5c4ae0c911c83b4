package com.dalvodex.card.activity

import androidx.appcompat.app.AppCompatActivity
import com.dalvodex.card.extensions.getCallerCadBaseConfig

/**
 * The caller card's screens: they follow the card's dark or light setting and stay in portrait on
 * phones.
 */
open class CallerCadBaseActivity : AppCompatActivity() {

    /** Phones (smallest width under 600 dp) keep the card's screens in portrait. */
    fun shouldLockPortrait(): Boolean = resources.configuration.smallestScreenWidthDp < 600

    val isCallerCadDarkTheme: Boolean get() = getCallerCadBaseConfig().callerCardDarkTheme
}
