/*
 * Pairs a title and integer color with an id that may be null.
 */
package com.example.easycalendar.models

data class TaskType(
    var id:Long?,
    var title:String,
    var color:Int
)
