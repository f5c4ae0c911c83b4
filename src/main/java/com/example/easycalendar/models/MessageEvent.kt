package com.example.easycalendar.models

/**
 * An EventBus message: type names it (for example "update_event", "update_selection"), data is an
 * optional payload such as a count or a day code.
 */
data class MessageEvent(
    val type: String,
    val data: Any? = null
)
