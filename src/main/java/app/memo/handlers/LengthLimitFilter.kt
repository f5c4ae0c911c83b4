/*
 * InputFilter built around an EditorLayer that rebuilds the text as it would read after the edit,
 * then returns null.
 */
package app.memo.handlers

import android.text.InputFilter
import android.text.Spanned
import com.example.easycalendar.memo.EditorLayer

class LengthLimitFilter(private val layer: EditorLayer) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val builder = StringBuilder(dest)
        // For dest "abc", dstart 1, dend 2 and source "XY", the builder holds "aXYc".
        builder.replace(dstart, dend, source.subSequence(start, end).toString())
        builder.toString().length
        // Always keeps the input unchanged
        return null
    }
}
