package com.example.easycalendar.models

import android.content.Context
import android.text.format.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * One row of the `my_memos` table. body is a JSON list of MemoBody blocks, or "" when empty.
 * isPin is 1 for a pinned memo; created and modified are epoch milliseconds.
 */
data class MemoModel(
    var id: Long?,
    var title: String,
    var body: String,
    var isPin: Int,
    var created: Long,
    var modified: Long
) {
    /** body parsed; empty when there is no body or it cannot be read. */
    val memoBody: ArrayList<MemoBody>
        get() = try {
            Gson().fromJson<ArrayList<MemoBody>>(body, object : TypeToken<ArrayList<MemoBody>>() {}.type)
                ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }

    /** The last change as a local date and time. */
    fun getTime(context: Context): String = DateUtils.formatDateTime(
        context,
        modified,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
    )

    /** The non-empty text blocks, one per line. */
    fun getBodyText(parts: List<MemoBody>): String =
        parts.filter { it.type == "text" && it.text.isNotEmpty() }.joinToString("\n") { it.text }

    /** The path of the first image, or "". */
    fun getBodyImage(parts: List<MemoBody>): String =
        parts.filter { it.type == "images" }.flatMap { it.images }.firstOrNull() ?: ""

    fun getBodyImageCount(parts: List<MemoBody>): Int =
        parts.filter { it.type == "images" }.sumOf { it.images.size }

    /** The file name of the first recording, or "". */
    fun getBodyRecordName(parts: List<MemoBody>): String =
        parts.firstOrNull { it.type == "recording" && it.recordFilePath.isNotEmpty() }
            ?.let { File(it.recordFilePath).name } ?: ""
}
