package com.example.easycalendar.models

/**
 * One block of a memo body: type is "text", "images" or "recording", and only the matching field
 * (text, images or recordFilePath) is filled.
 */
data class MemoBody(
    val type: String,
    val text: String,
    val images: ArrayList<String>,
    val recordFilePath: String
)
