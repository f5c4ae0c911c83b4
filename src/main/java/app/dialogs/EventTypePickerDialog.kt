/*
 * Lets the user pick an event type from radio buttons split into two groups: types with
 * caldavCalendarId 0 go to the local group, and all others go to the system group. Types come
 * either from the list passed in or from a repository refresh, whose result EventTypeLambda mode 0
 * filters and stores. refreshEventTypes sorts both groups by title and hands them to
 * TaskDispatcher on the UI thread. Each button's click goes to ClickDispatcher with its type.
 */
package app.dialogs

import android.app.Activity
import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.getEventRepository
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.beVisibleIf
import app.calendar.viewutils.tintImage
import app.dispatch2.TaskDispatcher
import theme.getBackgroundColor
import theme.getColor
import app.ui.binding.EventTypePickerBinding
import app.ui.binding.RadioButtonWithColorBinding
import app.ui.clicks.ClickDispatcher
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.EventType

class EventTypePickerDialog(
    val activity: Activity,
    val eventTypeId: Long,
    eventTypesSaved: ArrayList<EventType> = ArrayList(),
    val onComplete: (() -> Unit)? = null,
    val onTypeSelected: (selectedType: EventType) -> Unit,
) {
    val isSystemAllowed = true
    val allowTypeChange = true
    val noEventTypeId = -2L
    val binding by lazy(LazyThreadSafetyMode.NONE) { EventTypePickerBinding.inflate(activity.layoutInflater) }

    /**
     * Property initializers run in order, so reading these here inflates the lazy binding during
     * construction.
     */
    val localRadioGroup = binding.dialogLocalRadioGroup
    val systemRadioGroup = binding.dialogSystemRadioGroup
    var alertDialog: AlertDialog? = null
    var hasChanged = false
    var eventTypes = ArrayList<EventType>()

    init {
        binding.tvSystem.beVisibleIf(isSystemAllowed)
        binding.dialogSystemRadioGroup.beVisibleIf(isSystemAllowed)

        if (eventTypesSaved.isEmpty()) {
            activity.getEventRepository().refreshEvents(activity, true, EventTypeLambda(this, 0))
            // Invoked here once refreshEvents returns, and again through EventTypeLambda when a
            // type is picked.
            onComplete?.invoke()
        } else {
            // The passed list is used as it is, without the type 4 filter applied to repository
            // results.
            this.eventTypes = eventTypesSaved
            refreshEventTypes()
        }

        binding.root.tag = 1
        val builder = activity.newAlertDialogBuilder()
        activity.showStyledDialog(binding.root, builder, callback = EventTypeLambda(this, 1))
    }

    fun addTypeRadioButton(eventType: EventType, radioGroup: RadioGroup) {
        activity.layoutInflater.inflate(R.layout.radio_button_with_color, null, false).apply {
            val radioButtonBinding = RadioButtonWithColorBinding.bind(this)
            radioButtonBinding.dialogRadioButton.apply {
                text = eventType.displayTitle
                setTextColor(activity.getColor())
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                // Only the entry whose id equals eventTypeId starts checked.
                isChecked = eventType.id == eventTypeId
                // The view id is the type id cut to an Int; a null id throws.
                id = eventType.id!!.toInt()

                // A color of 0 leaves the swatch untinted, while the button tint below is set
                // regardless.
                if (eventType.color != 0) {
                    radioButtonBinding.dialogRadioColor.tintImage(eventType.color, activity.getBackgroundColor())
                }

                buttonTintList = ColorStateList.valueOf(eventType.color)
                supportButtonTintList = ColorStateList.valueOf(eventType.color)

                setOnClickListener(ClickDispatcher(23, this@EventTypePickerDialog, eventType))
            }

            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            radioGroup.addView(radioButtonBinding.root, layoutParams)
        }
    }

    fun refreshEventTypes() {
        // sortedBy uses String order, which is case-sensitive, so "Work" sorts before "birthday".
        val filteredEventTypes = eventTypes.filter { it.caldavCalendarId == 0 }.sortedBy { it.title }
        val filteredSystemEventTypes = eventTypes.filter { it.caldavCalendarId != 0 }.sortedBy { it.title }
        activity.runOnUiThread(TaskDispatcher(filteredEventTypes, this, filteredSystemEventTypes, 10))
    }
}
