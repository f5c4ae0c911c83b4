/*
 * Wraps one mutable title string, with no other fields or defaults.
 */
package com.example.easycalendar.models

data class Update(
    var title: String
)
