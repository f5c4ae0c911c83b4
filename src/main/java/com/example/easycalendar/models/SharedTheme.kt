/*
 * Groups five color integers with an update timestamp that defaults to zero.
 */
package com.example.easycalendar.models

data class SharedTheme(
    val textColor: Int,
    val backgroundColor: Int,
    val primaryColor: Int,
    val appIconColor: Int,
    val lastUpdatedTS: Int = 0,
    val accentColor: Int
)
