/*
 * Builds and shows a dialog of radio buttons, one per item, from init. A click either selects at
 * once, which sends the item's value to callback and dismisses, or, when OK and Cancel are shown,
 * only records the position. When an item is preselected, the list scrolls after layout so that
 * its button is visible.
 */
package app.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.onGlobalLayout
import app.ui.binding.DialogRadioGroupBinding
import calendar.agenda.planner.app.R
import com.dalvodex.card.activity.CancelClickListener
import com.dalvodex.card.utils.DialogClickListener
import com.example.easycalendar.models.RadioItem
import java.util.ArrayList

/**
 * A dialog that lists the items as radio buttons.
 */
class RadioDialog(
    val activity: Activity,
    val items: ArrayList<RadioItem>,
    val selectedId: Int = -1,
    val titleId: Int = 0,
    immediate: Boolean = false,
    val cancelCallback: (() -> Any?)? = null,
    val callback: (newValue: Any) -> Any?
) {
    /**
     * Never set within this class; selectItem dismisses only once something has assigned it.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Index into items, or -1 when no item's id equals selectedId; if several items match, the
     * last one wins.
     */
    var selectedPosition = -1
    var hasButtons = false
    /**
     * selectItem acts only after init has finished.
     */
    val initialized: Boolean

    init {
        val binding = DialogRadioGroupBinding.inflate(activity.layoutInflater)
        for (index in items.indices) {
            val item = items[index]
            (activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                text = item.title
                isChecked = item.id == selectedId
                // Using the index as the view id lets the scroll action find the selected button
                // through selectedPosition.
                id = index
                setOnClickListener(RadioClickListener(immediate, this@RadioDialog, index))
                if (item.id == selectedId) {
                    selectedPosition = index
                }
                binding.dialogRadioGroup.addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        val builder = activity.newAlertDialogBuilder()
            .setOnCancelListener(CancelListener(this, 2))

        // OK and Cancel appear only when an item is preselected and immediate is set; otherwise a
        // click selects at once (RadioClickListener reads hasButtons).
        if (selectedPosition != -1 && immediate) {
            hasButtons = true
            builder
                .setPositiveButton(R.string.ok, DialogClickListener(this, 5))
                .setNegativeButton(R.string.cancel, CancelClickListener(2))
        }

        activity.showStyledDialog(
            binding.root,
            builder,
            titleId,
            callback = SwitchLambda(this, 3),
        )

        // Scrolling waits for global layout, because button positions and heights are known only
        // then.
        if (selectedPosition != -1) {
            binding.secondaryView.apply {
                onGlobalLayout(DialogActionLambda(this, binding, this@RadioDialog, 0))
            }
        }

        initialized = true
    }

    fun selectItem(id: Int) {
        if (initialized) {
            // The callback receives the item's value, not its id; id here is the position within
            // items.
            callback(items[id].value)
            alertDialog?.dismiss()
        }
    }
}
