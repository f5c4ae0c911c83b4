/*
 * Runs one of several unrelated click actions, chosen by kind, with four untyped slots cast to
 * whatever that action needs. The actions cover group selection and expansion for
 * EventTypeAdapter3, removing an attendee row on two event screens, dismissing an event overlay
 * window, opening a time picker for a memo and deleting a previewed image. Whoever creates the
 * listener must put objects of the right types in the right slots for its kind, or the casts throw
 * ClassCastException at click time.
 */
package app.adapters

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.calendar.actions.AllDayTimeSetListener
import app.calendar.actions.cache
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getNotificationManager
import app.calendar.actions.getPreferences
import app.calendar.actions.hideKeyboard
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.calendar.viewutils.ViewUtils
import app.memo.handlers.DismissibleViewHolder
import app.memo.handlers.ImagePreviewAdapter
import app.memo.handlers.ImagesPreviewView
import app.ui.binding.AttendeeBinding
import app.ui.binding.EditorLayerBinding
import app.ui.binding.EventOverlayLayoutBinding
import app.ui.binding.EventItemBinding2
import app.ui.binding.MemoMenuBinding
import app.ui.EnumLookup.requireEventId
import com.makeramen.roundedimageview.RoundedImageView
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import kotlin.jvm.internal.Ref
import theme.getDialogTheme
import java.util.Calendar

class MultiClickListener(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Builds a kind 1 listener, with the adapter in primary and the binding in secondary, the
     * reverse of the parameter order.
     */
    constructor(
        binding: EditorLayerBinding,
        adapter: EventTypeAdapter3,
        label: String,
        holder: EventTypeViewHolder,
    ) : this(adapter, binding, label, holder, 1)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = primary as EventTypeAdapter3
                // Its element, read at click time, says whether the whole group counts as checked.
                val checked = secondary as Ref.BooleanRef
                val typeIds = tertiary as ArrayList<EventType>
                val holder = quaternary as EventTypeViewHolder
                // Uses the same 300 ms throttle as the adapter's own group checkbox, sharing its
                // lastClickTime.
                if (System.currentTimeMillis() - adapter.lastClickTime > 300L) {
                    adapter.lastClickTime = System.currentTimeMillis()
                    // An unchecked group selects every member and a checked group clears them all,
                    // both in memory and in the stored preferences.
                    if (!checked.element) {
                        for (eventType in typeIds) {
                            adapter.selectedIds.add(eventType.id!!)
                            adapter.activity.getPreferences().setSelectedEventTypeIds(adapter.activity.getPreferences().getSelectedEventTypeIds().plus(eventType.id.toString()))
                        }
                    } else {
                        for (eventType in typeIds) {
                            adapter.selectedIds.remove(eventType.id!!)
                            adapter.activity.getPreferences().setSelectedEventTypeIds(adapter.activity.getPreferences().getSelectedEventTypeIds().minus(eventType.id.toString()))
                        }
                    }
                    // Rebinding the row refreshes both group and child checkboxes before the
                    // listener is told.
                    adapter.notifyItemChanged(holder.getAdapterPosition())
                    adapter.onSelectionChanged.invoke()
                }
            }
            1 -> {
                val binding = secondary as EditorLayerBinding
                val adapter = primary as EventTypeAdapter3
                val key = tertiary as String
                val holder = quaternary as EventTypeViewHolder
                // Rotates the arrow from 0 to 180 degrees in 300 ms when opening and plays it
                // backwards when closing.
                val arrow = ObjectAnimator.ofFloat(binding.bottomArrow as AppCompatImageView, View.ROTATION, 0f, 180f).apply {
                    duration = 300
                }
                if (adapter.expandedGroups[key] == true) {
                    arrow.reverse()
                } else {
                    arrow.start()
                }
                val map = adapter.expandedGroups
                // A missing state counts as closed; the toggled value then decides whether the
                // holder's child container shows.
                map[key] = !(map[key] ?: false)
                if (adapter.expandedGroups[key] == true) {
                    ViewUtils.beVisible(holder.binding.llSubLayout as LinearLayout)
                } else {
                    ViewUtils.beGone(holder.binding.llSubLayout as LinearLayout)
                }
            }
            2 -> {
                val binding = primary as AttendeeBinding
                val addEventBottomSheet = secondary as AddEventBottomSheet
                val attendeeExisting = tertiary as Attendee
                val attendeeTagBtn = quaternary as AppCompatImageView
                // Hides the row first, then drops the attendee object from the sheet's selection.
                ViewUtils.beGone(binding.root)
                val attendeeToRemove = attendeeExisting
                addEventBottomSheet.selectedAttendees.remove(attendeeToRemove)
                // Drops every email whose string equals the remove button's tag, so repeated
                // copies of that address go too.
                addEventBottomSheet.attendeeEmails = ArrayList(addEventBottomSheet.attendeeEmails.filter { it.toString() != attendeeTagBtn.tag })
            }
            3 -> {
                val binding = primary as AttendeeBinding
                val previewEventBottomSheetDialog = secondary as EventDetailsFragment
                val attendeeExisting = tertiary as Attendee
                val attendeeTagBtn = quaternary as AppCompatImageView
                ViewUtils.beGone(binding.root)
                val attendeeToRemove = attendeeExisting
                previewEventBottomSheetDialog.attendees.remove(attendeeToRemove)
                // Does the same as kind 2 but against EventDetailsFragment, whose colorOptions
                // list is filtered by the tag.
                previewEventBottomSheetDialog.colorOptions = ArrayList(previewEventBottomSheetDialog.colorOptions.filter { it.toString() != attendeeTagBtn.tag })
            }
            4 -> {
                val context = primary as Context
                val event = secondary as Event
                val windowManager = tertiary as WindowManager
                val eventCardBinding = quaternary as EventOverlayLayoutBinding
                // Logs the tap, cancels the event's notification and removes the overlay from the
                // window.
                val agendaHelper = context.getAgendaHelper()
                agendaHelper.logEvent("app_notification_overlay_gotit_clicked", "showEventOverlay")
                val notificationManager = context.getNotificationManager()
                val eventId = requireEventId(event)
                // The event id is narrowed with toInt to serve as the notification id.
                notificationManager.cancel(eventId.toInt())
                windowManager.removeView(eventCardBinding.relativeRoot)
                try {
                    // The overlay root's tag, as a string, keys its cache entry; a failure here is
                    // printed and does not undo the removal above.
                    cache.remove(eventCardBinding.relativeRoot.tag.toString())
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            5 -> {
                val selectedTimestamp = primary as Ref.LongRef
                val activity = secondary as Activity
                val holder = tertiary as Ref.ObjectRef<Any?>
                val memoMenuBinding = quaternary as MemoMenuBinding
                // The picker opens at the local hour and minute of the stored timestamp, shows a
                // 24-hour clock if the preference asks for it, and hands the chosen time to
                // AllDayTimeSetListener with the same timestamp and holder refs.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = selectedTimestamp.element
                }
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                TimePickerDialog(
                    activity,
                    activity.getDialogTheme(),
                    AllDayTimeSetListener(activity, holder, memoMenuBinding, selectedTimestamp),
                    hour,
                    minute,
                    activity.getPreferences().use24HourFormat(),
                ).show()
            }
            else -> {
                val previewView = primary as ImagesPreviewView
                val dismissibleHolder = secondary as DismissibleViewHolder
                val imageAdapter = tertiary as ImagePreviewAdapter
                val titleView = quaternary as EventItemBinding2
                try {
                    // The position is read separately for the removal and for the notify; if the
                    // holder is no longer bound it is -1, removeAt throws, and the catch prints
                    // the error and leaves the list untouched.
                    previewView.images.removeAt(dismissibleHolder.getBindingAdapterPosition())
                    imageAdapter.notifyItemRemoved(dismissibleHolder.getBindingAdapterPosition())
                    // The keyboard is hidden through the context of the title view, which the cast
                    // requires to be an Activity.
                    val titleViewContext = (titleView.titleText as RoundedImageView).context
                    (titleViewContext as Activity).hideKeyboard()
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
        }
    }
}
