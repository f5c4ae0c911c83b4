package com.dalvodex.card.utils

import androidx.annotation.Keep

/**
 * One caller card theme: the background image of the card's header and the colour of its round
 * buttons.
 */
@Keep
data class CallerCadGridItem(
    val imageBG: Int,
    val btnColor: Int
)
