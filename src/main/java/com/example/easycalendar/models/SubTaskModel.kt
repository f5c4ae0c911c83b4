/*
 * Holds a subtask's title and completion flag; Gson maps both fields and Java serialization is
 * supported.
 */
package com.example.easycalendar.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class
SubTaskModel(
    @SerializedName("title")
    var title:String,
    @SerializedName("isCompleted")
    var isCompleted:Boolean

): Serializable {
    // Gives a no-argument form: an empty title, not completed.
    constructor() : this("", false)
}
