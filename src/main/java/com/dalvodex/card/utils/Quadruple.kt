package com.dalvodex.card.utils

import androidx.annotation.Keep

/**
 * Four values of one type, in order: the texts of the after-call screen's four menu buttons.
 */
@Keep
data class Quadruple<T>(
    val first: T,
    val second: T,
    val third: T,
    val fourth: T
) {
    fun toList(): List<T> = listOf(first, second, third, fourth)
}
