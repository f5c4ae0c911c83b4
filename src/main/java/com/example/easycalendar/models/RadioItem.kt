/*
 * Pairs an id and title with a value that defaults to the id.
 */
package com.example.easycalendar.models

data class RadioItem(
    val id: Int,
    val title: String,
    val value: Any = id
)
