package com.example.easycalendar.models

data class Task(
    var id:Long?,
    var task_id:Long,
    var startTS:Long=0,
    var flags:Int = 0
    ) {

    // bit 8 of flags marks the task as completed
    fun isTaskCompleted(): Boolean {
        // Infix and binds tighter than !=, so this tests (flags and 8) != 0.
        return flags and 8 != 0
    }
}
