package com.example.easycalendar.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapters.ReorderTouchCallback
import app.calendar.listeners.ChecklistAdapter
import app.calendar.listeners.ListCallback
import com.example.easycalendar.models.SubTaskModel

/**
 * A task's sub-task checklist: one row per sub-task (title, check box, drag handle and delete
 * button, see ChecklistAdapter) in a list that grows with its rows. Editing, dragging and
 * deleting rows is allowed while [editable]; a read-only list toggles a row's box when its title
 * is tapped. The [callback] is told when the rows were reordered.
 */
class CustomSubTaskListView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The list's own views: the recycler that shows the rows. */
    class Views(@JvmField val recyclerView: CustomRecyclerView)

    @JvmField
    val binding = Views(CustomRecyclerView(context))

    /** The same views as [binding], under the name the adapter uses. */
    @JvmField
    val wrapper = binding

    /** The activity showing the list, for showing and hiding the keyboard. */
    @JvmField
    val activity: Activity? = findActivity(context)

    /** Told when the rows were reordered; set through [setCheckListListener]. */
    @JvmField
    var callback: ListCallback? = null

    /** Whether the rows can be edited, dragged and deleted. */
    @JvmField
    var editable = true

    /** The rows' adapter; its items are the sub-tasks in the order shown. */
    val adapter = ChecklistAdapter(this)

    /** Drags rows by their handles (DragTouchListener); the adapter moves the items. */
    val touchHelper = ItemTouchHelper(ReorderTouchCallback(adapter))

    val subTaskAdapter: ChecklistAdapter get() = adapter

    /** [editable], rebinding the rows so their handles and focus follow. */
    var isEditMode: Boolean
        get() = editable
        set(value) {
            editable = value
            adapter.notifyDataSetChanged()
        }

    init {
        orientation = VERTICAL
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        // The list sits in the task screens' scroll views, which do the scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        addView(binding.recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        touchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /** Shows [items] (copied), replacing the rows shown so far. */
    fun setCheckListItems(items: List<SubTaskModel>) {
        adapter.items = ArrayList(items)
        adapter.notifyDataSetChanged()
    }

    /** The sub-tasks in the order shown, with the user's edits. */
    val checkListArrayList: ArrayList<SubTaskModel> get() = adapter.items

    fun setCheckListListener(listener: ListCallback?) {
        callback = listener
    }

    private companion object {
        fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
