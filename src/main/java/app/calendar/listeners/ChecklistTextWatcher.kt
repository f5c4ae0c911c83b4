package app.calendar.listeners

import android.text.Editable
import android.text.TextWatcher

/** Keeps a sub-task's title as typed; an empty title cannot be checked. */
class ChecklistTextWatcher(private val holder: ChecklistRowHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val position = holder.bindingAdapterPosition
        if (position != -1 && position < holder.adapter.items.size) holder.adapter.items[position].title = s.toString()
        holder.checkBox.isEnabled = !s.isNullOrEmpty()
    }
}
