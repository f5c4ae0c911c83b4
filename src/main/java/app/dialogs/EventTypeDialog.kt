/*
 * Builds the dialog for creating or editing an EventType, showing its title and a tinted colour
 * swatch. When no type is passed in, init first fills eventType with a new one holding a null id,
 * an empty title and the activity's primary colour, so every later eventType!! finds a value.
 * Tapping the swatch opens ColorPickerDialog. Only a positive result writes the chosen colour back
 * into eventType and retints the swatch. Saving and cancelling are left to DialogButtonListener,
 * which receives this dialog and the shown AlertDialog.
 */
package app.dialogs

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.tint
import app.ui.binding.ColorPickerBinding
import theme.getBackgroundColor
import theme.getPrimaryColor
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.EventType

class EventTypeDialog(
    val activity: Activity,
    var eventType: EventType? = null,
    val onConfirm: (eventType: EventType) -> Unit,
    val isCategory: Boolean = false,
    val cancelCallBack: () -> Unit = {}
) {
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ColorPickerBinding.inflate(activity.layoutInflater)
    }

    // Property initializers and init blocks run in declaration order, so this reads eventType
    // before init replaces a null one and stays true for a new type.
    val isNewType = eventType == null

    init {
        if (eventType == null) {
            eventType = EventType(null, "", activity.getPrimaryColor())
        }

        binding.apply {
            updateTypeColor(typeColor)
            typeTitle.setText(eventType!!.getDisplayTitle(activity))

            typeColor.setOnClickListener {
                ColorPickerDialog(activity, eventType!!.color) { wasPositivePressed, colorChoice ->
                    if (wasPositivePressed) {
                        eventType!!.color = colorChoice
                        updateTypeColor(typeColor)
                    }
                }
            }
        }

        // The buttons start with null listeners and get DialogButtonListener (0 saves, 1 cancels)
        // once the dialog is shown, so each closes the dialog only after its callback has run.
        activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .apply {
                // isCategory takes priority over isNewType: a category always gets the
                // create-new-category title, even when an existing eventType was passed in.
                activity.showStyledDialog(
                    binding.root,
                    this,
                    if (isCategory) R.string.create_new_category
                    else if (isNewType) R.string.add_new_type
                    else R.string.edit_type,
                    callback = { alertDialog ->
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogButtonListener(this@EventTypeDialog, alertDialog, 0))
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(DialogButtonListener(this@EventTypeDialog, alertDialog, 1))
                    }
                )
            }
    }

    fun updateTypeColor(view: ImageView) {
        view.tint(eventType!!.color, activity.getBackgroundColor())
    }
}
