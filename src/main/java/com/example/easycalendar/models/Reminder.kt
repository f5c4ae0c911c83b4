/*
 * Pairs a mutable minute count with a fixed integer type code.
 */
package com.example.easycalendar.models

data class Reminder (
    var minutes: Int,
    val type: Int
    )
