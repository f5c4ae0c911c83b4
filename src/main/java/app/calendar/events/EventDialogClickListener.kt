/*
 * Handles clicks for the controls of an EventListBottomSheet, with kind selecting the action. The
 * actions are entering or leaving selection mode on the dayEvents list's EventListAdapter3,
 * selecting or clearing all items, saving the selected items, opening an AddEventBottomSheet for
 * the sheet's day, and dismissing the sheet. Selection mode is kept in view state, not a field:
 * kind 1 reads checkBoxSelectAll's visibility to decide whether to leave selection mode or
 * dismiss. A back click therefore leaves selection mode only after kind 0 has shown the checkbox.
 * Any other kind forwards to a click on ivAddEvent.
 */
package app.calendar.events

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import app.calendar.helpers.DateFormatter as AppHelpers
import com.example.easycalendar.activities.EasyMainActivity
import app.adapters.EventListAdapter3
import app.calendar.actions.getDefaultStartTs
import app.calendar.actions.saveEvents
import app.calendar.viewutils.beGone
import app.calendar.viewutils.beVisible
import app.calendar.viewutils.beVisibleIf
import androidx.core.os.bundleOf
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView

class EventDialogClickListener(val target: EventListBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Enter selection mode
                (target.binding.ivClose as AppCompatImageView).setImageResource(R.drawable.ic_arrow_left_vector)
                (target.binding.checkBoxSelectAll as AppCompatCheckBox).beVisible()
                (target.binding.ivClose as AppCompatImageView).beVisible()
                (target.binding.ivAddEvent as AppCompatImageView).beGone()
                (target.binding.ivShare as AppCompatImageView).beGone()
                (target.binding.btnShare as CustomTextView).beVisible()
                (target.binding.tvTitle as CustomTextView).setText(target.getString(R.string.select_items))

                // The adapter check guards the casts; with another adapter the header still
                // switches to selection mode, but no item state changes.
                if ((target.binding.dayEvents as CustomRecyclerView).adapter is EventListAdapter3) {
                    ((target.binding.dayEvents as CustomRecyclerView).adapter as EventListAdapter3).let { adapter ->
                        adapter.selectedPositions.clear()
                        // selectedPositions is cleared before selectionMode is turned on, so each
                        // session starts with nothing selected. notifyDataSetChanged redraws every
                        // row so each can show its selection state.
                        adapter.selectionMode = true
                        adapter.notifyDataSetChanged()
                    }
                }

            }
            1 -> {
                // Leave selection mode, or close the sheet when not selecting
                if ((target.binding.checkBoxSelectAll as AppCompatCheckBox).visibility == View.VISIBLE) {
                    (target.binding.ivClose as AppCompatImageView).setImageResource(R.drawable.ic_cross_vector)
                    (target.binding.checkBoxSelectAll as AppCompatCheckBox).beGone()
                    (target.binding.ivClose as AppCompatImageView).beVisibleIf(
                        (target.binding.ivPin as AppCompatImageView).visibility != View.VISIBLE
                    )
                    (target.binding.ivAddEvent as AppCompatImageView).beVisible()
                    (target.binding.ivShare as AppCompatImageView).beVisible()
                    (target.binding.btnShare as CustomTextView).beGone()
                    // The header is restored: ivClose shows only while ivPin is hidden, so the two
                    // icons never appear together. The title goes back to the formatted day from
                    // dayCode, replacing the text set by kind 0.
                    val context = target.requireContext()
                    (target.binding.tvTitle as CustomTextView).text =
                        AppHelpers.formatDayWithWeekday(context, target.dayCode, true)

                    // clearSelections drops the adapter's selection so the list returns to normal
                    // rows.
                    if ((target.binding.dayEvents as CustomRecyclerView).adapter is EventListAdapter3) {
                        ((target.binding.dayEvents as CustomRecyclerView).adapter as EventListAdapter3).clearSelections()
                    }

                } else {
                    // With the checkbox hidden there is no selection to leave, so the same button
                    // closes the sheet.
                    target.dismissAllowingStateLoss()
                }
            }
            2 -> {
                // The checkbox has already toggled when this runs, so its checked state decides
                // whether each position from 0 to itemCount - 1 is selected or deselected.
                if ((target.binding.dayEvents as CustomRecyclerView).adapter is EventListAdapter3) {
                    ((target.binding.dayEvents as CustomRecyclerView).adapter as EventListAdapter3).let { adapter ->
                        if ((target.binding.checkBoxSelectAll as AppCompatCheckBox).isChecked) {
                            for (i in 0 until adapter.itemCount - 0) {
                                adapter.setItemSelected(i, true, false)
                            }
                            // After the bulk change lastClickedPosition is set to -1, and a single
                            // notifySelectionChanged covers all items rather than one per item.
                            adapter.lastClickedPosition = -1
                            adapter.notifySelectionChanged()
                        } else {
                            for (i in 0 until adapter.itemCount - 0) {
                                adapter.setItemSelected(i, false, false)
                            }
                            adapter.lastClickedPosition = -1
                            adapter.notifySelectionChanged()
                        }

                    }
                }
            }

            3 -> {
                if ((target.binding.dayEvents as CustomRecyclerView).adapter is EventListAdapter3) {
                    // Keys are turned into Long ids. An empty selection, or a host other than
                    // EasyMainActivity, saves nothing.
                    val selectedEvents =
                        ((target.binding.dayEvents as CustomRecyclerView).adapter as EventListAdapter3).selectedPositions
                            .asSequence()
                            .map { it.toLong() }
                            .toMutableList()

                    if (selectedEvents.isNotEmpty() && target.requireActivity() is EasyMainActivity) {
                        (target.requireActivity() as EasyMainActivity).saveEvents(selectedEvents)
                    }
                }
            }

            4 -> {
                AddEventBottomSheet().apply {
                    // isFirstTimeCalVisit is copied from this sheet's arguments, false when
                    // absent. new_event_start_ts comes from getDefaultStartTs for the sheet's
                    // dayCode.
                    arguments = bundleOf("isFirstTimeCalVisit" to (target.arguments?.getBoolean("isFirstTimeCalVisit") == true),
                        "new_event_start_ts" to target.requireActivity().getDefaultStartTs(target.dayCode, false))
                }.show(target.requireActivity().supportFragmentManager, "newEvent")
            }

            5 -> {
                // This dismisses unconditionally, unlike kind 1, which first leaves selection mode
                // when it is active.
                target.dismissAllowingStateLoss()
            }

            else -> {
                (target.binding.ivAddEvent as AppCompatImageView).performClick()
            }

        }
    }
}
