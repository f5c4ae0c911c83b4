/*
 * Holds four mutable strings with no defaults, so each must be supplied.
 */
package com.example.easycalendar.models

data class Suggestions(
    var id: String,
    var className: String,
    var href: String,
    var h5Text:String
    )
