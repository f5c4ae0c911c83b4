package app.calendar.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.memo.handlers.EditorListener
import com.example.easycalendar.models.SubTaskModel
import com.example.easycalendar.views.CustomSubTaskListView
import com.example.easycalendar.views.SplitView

// Runs one of several deferred actions, chosen by kind, on the given target
class DispatchRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Each kind expects a target of one fixed type, and any other target throws on the cast.
        // The library kinds live in DispatchRunnableLibrary.kt (not built).
        when (kind) {
            0 -> {
                val widget = target as CustomSubTaskListView
                val adapter = widget.subTaskAdapter
                // A blank subtask is added at the top only when the first item's title is not
                // already blank, so empty rows never stack. The posted task gets 1 after an insert
                // and 0 otherwise.
                if(!(adapter.items.isNotEmpty() && (adapter.items[0] as SubTaskModel).title.trim().isEmpty())){
                    val subtask = SubTaskModel()
                    adapter.items.add(0, subtask)
                    (adapter.subTaskListView.binding.recyclerView as RecyclerView).post(ChecklistTask(adapter, 1))
                } else{
                    (adapter.subTaskListView.binding.recyclerView as RecyclerView).post(ChecklistTask(adapter, 0))
                }
            }

            1 -> {
                val host = target as SplitView
                // A bottom panel of 50 or less counts as collapsed. A listener that is not an
                // EditorListener throws on the cast.
                if (host.bottomPanel.measuredHeight <= 50) {
                    host.divider.visibility = View.GONE
                    host.collapsed = true
                    host.listener?.let {
                        val memoListener = it as EditorListener
                        memoListener.activity.applyTheme()
                    }
                }
            }

        }
    }
}
