package com.example.easycalendar.models

/**
 * A file or directory; size is in bytes and modified in epoch milliseconds.
 */
data class FileDirItem(
    val path: String,
    val name: String = "",
    val isDirectory: Boolean = false,
    val children: Int = 0,
    val size: Long = 0L,
    val modified: Long = 0L
)
