package com.example.easycalendar.models

/**
 * A reminder sound (stored as a JSON list): uri is the ringtone or file uri.
 */
data class AlarmSound(
    val id: Int,
    var title: String,
    var uri: String
)
