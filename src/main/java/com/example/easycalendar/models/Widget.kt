/*
 * Pairs a nullable id with an integer widget id and period.
 */
package com.example.easycalendar.models

data class Widget(
    var id:Long?,
    var widgetId:Int,
    var period:Int
)
