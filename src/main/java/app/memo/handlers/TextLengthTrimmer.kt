/*
 * Callback that ignores its string and refreshes the layer counter. It then sums the lengths of
 * every CustomEditText in bodyList and, past layer.maxLength, cuts the excess from the focused
 * field's end.
 */
package app.memo.handlers

import com.example.easycalendar.memo.EditorLayer
import com.example.easycalendar.views.CustomEditText

class TextLengthTrimmer(private val layer: EditorLayer) : Function1<String, Unit> {
    override fun invoke(it: String) {
        layer.updateCounter()
        try {
            val editTexts = layer.bodyList.filterIsInstance<CustomEditText>()
            var totalLength = 0
            for (editText in editTexts) {
                totalLength += editText.text!!.length
            }
            if (totalLength > layer.maxLength) {
                // Cut the overflow from the focused field
                for (editText in editTexts) {
                    if (editText.isFocused) {
                        val excess = totalLength - layer.maxLength
                        // With maxLength 100 and fields of 60 and 50, the second focused: total
                        // 110, excess 10, so the field is cut to 40. A negative result leaves the
                        // field untouched.
                        val newLength = editText.text!!.length - excess
                        if (newLength >= 0) {
                            editText.setText(editText.text!!.subSequence(0, newLength))
                            editText.setSelection(newLength)
                        }
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
