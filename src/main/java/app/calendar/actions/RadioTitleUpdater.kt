/*
 * Records the chosen option id in the shared cell and shows that reminder option's title in the
 * first text view, or null when no option has that id.
 */
package app.calendar.actions

import android.app.Activity
import app.ui.binding.MemoMenuBinding
import kotlin.jvm.internal.Ref

class RadioTitleUpdater(
    private val selectedId: Ref.IntRef,
    private val holder: MemoMenuBinding,
    private val activity: Activity
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        selectedId.element = it
        (holder.textFirst as android.widget.TextView).text = activity.getReminderOptions().firstOrNull { option -> option.id == selectedId.element }?.title
    }
}
