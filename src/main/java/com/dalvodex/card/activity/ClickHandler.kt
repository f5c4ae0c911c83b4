/*
 * A single View.OnClickListener serves many screens: three untyped slots plus caseIndex pick an
 * action, and onClick casts each slot to the type that case expects. Whoever builds the handler
 * must pass objects in the order the chosen case reads them, or the cast throws ClassCastException
 * at click time. Most cases write state straight into the objects they receive, such as the app
 * config, an adapter's fields or an activity's attendee map, and then refresh views. Some cases
 * hand work off instead, to a background coroutine, a launched activity or a RadioDialog with a
 * callback object.
 */
package com.dalvodex.card.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch
import androidx.appcompat.widget.AppCompatCheckBox
import calendar.agenda.planner.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.example.easycalendar.activities.EasyWhatNewActivity
import com.example.easycalendar.activities.EasyWhatNewPreviewActivity
import com.example.easycalendar.activities.WhatsNewType
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.FamilyAppsModel
import com.example.easycalendar.models.RadioItem
import com.example.easycalendar.views.CustomAppCompatCheckbox
import com.example.easycalendar.views.CustomTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlinx.coroutines.launch
import app.datastore.SwitchLambda
import app.ui.Ringtone
import app.adapters.CalManageModel
import app.adapters.ManageCalendarAdapter
import app.ui.binding.EventCardBinding
import app.adapters.EventCheckUpdateTask
import app.adapters.EventCheckedSaveLambda
import app.adapters.EventListAdapter
import app.adapters.AppsListAdapter
import app.adapters.RingtoneAdapter
import app.adapters.RadioViewHolder
import kotlin.jvm.internal.Ref
import kotlin.reflect.KMutableProperty0
import com.google.gson.Gson
import app.attendee.AttendeeAdapter
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import calendar.agenda.planner.app.databinding.AllDayEventReminderDialogBinding
import app.ui.binding.AttendeeBinding
import app.adapters.EventListAdapter3
import app.dialogs.RadioDialog
import app.calendar.actions.AllDayDateCallback
import app.calendar.actions.config
import app.calendar.actions.getReminderOptions
import app.calendar.actions.showToast
import androidx.viewbinding.ViewBinding
import app.calendar.viewutils.toggleStrikeThrough

// Shared click listener; caseIndex selects which of the bundled actions runs.
class ClickHandler(
    val target: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Any index outside 0 to 9 falls to the else branch, which reads the slots as an Activity,
        // an IntRef and a reminder dialog binding.
        when (caseIndex) {
            // The property reference lets the static handler read and write one Boolean setting
            // without knowing which setting it is.
            0 -> CallerCadSettingsActivity.onSwitchRowClick(
                target as Switch,
                second as CallerCadSettingsActivity,
                third as KMutableProperty0<Boolean>,
                view
            )

            1 -> {
                val activity = target as EasyWhatNewActivity
                val seenList = second as List<String>
                val item = third as ViewBinding
                // The preview type comes from the clicked view's tag, not from the slots, so that
                // view must carry a WhatsNewType tag.
                val type = view.tag as WhatsNewType
                val intent = Intent(activity, EasyWhatNewPreviewActivity::class.java)
                intent.putExtra("whatsNewType", type)
                activity.resultLauncher.launch(intent)
                // seenList is read-only, so it is copied before the item's root tag is appended;
                // no duplicate check is made.
                val updatedList = ArrayList(seenList)
                updatedList.add(item.root.tag.toString())
                val editor = activity.config.prefs.edit()
                // The whole list is stored again as a JSON string array, replacing the earlier
                // value; apply() writes in the background without blocking the click.
                editor.putString("WhatsNewSeen", Gson().toJson(updatedList))
                editor.apply()
            }

            2 -> {
                val holder = target as RadioViewHolder
                val adapter = second as RingtoneAdapter
                val ringtone = third as Ringtone
                // Nothing happens unless the radio button is checked. The id is read from the
                // adapter's list at the holder's position, while the callback receives the bound
                // Ringtone.
                if (holder.radioButton.isChecked) {
                    adapter.selectedRingtoneIndex = adapter.items[holder.adapterPosition].id
                    adapter.onItemClick.invoke(ringtone)
                }
            }

            3 -> {
                val binding = target as EventCardBinding
                val adapter = second as ManageCalendarAdapter
                val calDataModel = third as CalManageModel
                // The state is read from rlData when the click arrives, so the same switch decides
                // whether every event type of this calendar is added or removed.
                val checked = (binding.rlData as Switch).isChecked
                val activity = adapter.activity
                val eventTypes = calDataModel.eventTypes
                if (checked) {
                    // Set union keeps existing ids; for example, selected {"1","2"} plus types
                    // with ids 2 and 5 gives {"1","2","5"}. Both the selected and the filtered
                    // sets are changed together.
                    activity.config.selectedEventTypeIds =
                        activity.config.selectedEventTypeIds + eventTypes.map { it.id.toString() }.toSet()
                    activity.config.filteredEventTypeIds =
                        activity.config.filteredEventTypeIds + eventTypes.map { it.id.toString() }.toSet()
                } else {
                    // Set difference drops these ids, and ids that were never in the set are
                    // ignored.
                    activity.config.selectedEventTypeIds =
                        activity.config.selectedEventTypeIds - eventTypes.map { it.id.toString() }.toSet()
                    activity.config.filteredEventTypeIds =
                        activity.config.filteredEventTypeIds - eventTypes.map { it.id.toString() }.toSet()
                }
            }

            4 -> {
                val binding = target as EventCardBinding
                val event = second as Event
                val adapter = third as EventListAdapter3
                // The save runs on the IO dispatcher in a fresh scope that no lifecycle owns; the
                // view updates below run at once and do not wait for it.
                CoroutineScope(Dispatchers.IO).launch { EventCheckedSaveLambda(event, adapter, binding)() }
                val title = binding.titleText as CustomTextView
                val checkBox = binding.checkboxTask as AppCompatCheckBox
                // The strike-through follows the checkbox's current state, so a checked task shows
                // a crossed-out title.
                title.toggleStrikeThrough(checkBox.isChecked)
                val checked = checkBox.isChecked
                val progressText = binding.commentText
                val progressView = binding.progressBar
                // The ring shows either full or empty: a checked task gets progress 100 of max 100
                // and the text "100%", an unchecked one 0 and "0%".
                if (checked) {
                    val bar = progressView as CircularProgressBar
                    bar.progress = 100.0f
                    bar.progressMax = 100.0f
                    (progressText as CustomTextView).text = "100%"
                } else {
                    val bar = progressView as CircularProgressBar
                    bar.progress = 0.0f
                    bar.progressMax = 100.0f
                    (progressText as CustomTextView).text = "0%"
                }
            }

            5 -> {
                val binding = target as EventCardBinding
                val event = second as Event
                val adapter = third as EventListAdapter
                // Same flow as case 4, but for the sectioned list's adapter and its own task.
                CoroutineScope(Dispatchers.IO).launch { EventCheckUpdateTask(event, adapter, binding).run() }
                val title = binding.titleText as CustomTextView
                val checkBox = binding.checkboxTask as AppCompatCheckBox
                title.toggleStrikeThrough(checkBox.isChecked)
                val checked = checkBox.isChecked
                val progressText = binding.commentText
                val progressView = binding.progressBar
                if (checked) {
                    val bar = progressView as CircularProgressBar
                    bar.progress = 100.0f
                    bar.progressMax = 100.0f
                    (progressText as CustomTextView).text = "100%"
                } else {
                    val bar = progressView as CircularProgressBar
                    bar.progress = 0.0f
                    bar.progressMax = 100.0f
                    (progressText as CustomTextView).text = "0%"
                }
            }

            6 -> {
                val adapter = target as AppsListAdapter
                val item = second as FamilyAppsModel
                val holder = third as androidx.recyclerview.widget.RecyclerView.ViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound; that value is passed on unchanged.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                adapter.listener.onItemClick(item, bindingAdapterPosition)
            }

            7 -> {
                val binding = target as AttendeeBinding
                val adapter = second as AttendeeAdapter
                val attendee = third as Attendee
                val checkBox = binding.firstView as CustomAppCompatCheckbox
                val checked = checkBox.isChecked
                val activity = adapter.activity
                // The cap is checked only when the box is about to become checked, so deselecting
                // always works. With maxAttendees 5 and 5 already selected, a click shows the
                // toast and returns before toggling.
                if (!checked) {
                    val size = activity.selectedAttendees.size
                    val maxAttendees = activity.maxAttendees
                    if (size == maxAttendees) {
                        activity.showToast(0, "Maximum $maxAttendees add")
                        return
                    }
                }
                // The handler toggles the box itself, so the checkbox state and the selection map
                // change in the same step.
                checkBox.toggle()
                if (checkBox.isChecked) {
                    val known = activity.knownAttendees.containsKey(attendee.email)
                    val map = activity.selectedAttendees
                    // When the email is already known, the stored attendee is put in the map in
                    // place of the clicked one. The map is keyed by email, so selecting again
                    // overwrites rather than duplicates.
                    if (known) {
                        map[attendee.email] = activity.knownAttendees[attendee.email]!!
                    } else {
                        map[attendee.email] = attendee
                    }
                } else {
                    activity.selectedAttendees.remove(attendee.email)
                }
                // The activity refreshes its selection first, then every row is rebound so all
                // checkboxes match the map.
                activity.updateSelection()
                adapter.notifyDataSetChanged()
            }

            8 -> {
                val fragment = target as AddEventBottomSheet
                val attendee = second as Attendee
                val binding = third as AttendeeBinding
                // Three fixed choices with ids 1, 2 and 4 are offered, and the attendee's current
                // status is passed in as the checked value.
                val going = RadioItem(1, fragment.getString(R.string.going))
                val notGoing = RadioItem(2, fragment.getString(R.string.not_going))
                val maybeGoing = RadioItem(4, fragment.getString(R.string.maybe_going))
                val items = arrayListOf(going, notGoing, maybeGoing)
                val activity = fragment.requireActivity()
                val status = attendee.status
                // The trailing 2 selects this fragment's handling inside SwitchLambda; case 9
                // passes 3 for the details fragment.
                val callback = SwitchLambda(attendee, fragment, binding, 2)
                RadioDialog(activity, items, status, 0, callback = callback)
            }

            9 -> {
                val fragment = target as EventDetailsFragment
                val attendee = second as Attendee
                val binding = third as AttendeeBinding
                val going = RadioItem(1, fragment.getString(R.string.going))
                val notGoing = RadioItem(2, fragment.getString(R.string.not_going))
                val maybeGoing = RadioItem(4, fragment.getString(R.string.maybe_going))
                val items = arrayListOf(going, notGoing, maybeGoing)
                val activity = fragment.requireActivity()
                val status = attendee.status
                // This is the same dialog as case 8, built for the event details fragment and
                // sending its result through SwitchLambda with index 3.
                val callback = SwitchLambda(attendee, fragment, binding, 3)
                RadioDialog(activity, items, status, 0, callback = callback)
            }

            else -> {
                val activity = target as Activity
                // The IntRef is a mutable box shared with the caller and the callback, so a chosen
                // id written into it can be read by whoever holds the same reference.
                val selectedDateId = second as Ref.IntRef
                val layout = third as AllDayEventReminderDialogBinding
                val items = activity.getReminderOptions()
                // The id currently held in the box is passed as the dialog's checked value.
                val checkedId = selectedDateId.element
                val callback = AllDayDateCallback(selectedDateId, layout, activity)
                RadioDialog(activity, items, checkedId, 0, callback = callback)
            }
        }
    }
}
