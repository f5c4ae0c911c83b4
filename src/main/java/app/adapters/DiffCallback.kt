/*
 * Tells DiffUtil, for one of three item types chosen by diffType, when two items are the same
 * entry and when their visible contents match. The casts throw ClassCastException if the list
 * holds a different type than diffType expects.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.example.easycalendar.models.FamilyAppsModel
import com.example.easycalendar.models.MemoModel

class DiffCallback(val diffType: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (diffType) {
            0 -> {
                // Diff for ThemeSelectionModel
                val old = oldItem as ThemeSelectionModel
                val new = newItem as ThemeSelectionModel
                // Type 0 uses the model's equals for both checks, so any difference counts as a
                // different item.
                old == new
            }
            1 -> {
                // Diff for MemoModel
                val old = oldItem as MemoModel
                val new = newItem as MemoModel
                // Memos are matched by title and body, so editing either shows up as a removal
                // plus an insertion, not a change.
                old.body == new.body && old.title == new.title
            }
            else -> {
                // Diff for FamilyAppsModel
                val old = oldItem as FamilyAppsModel
                val new = newItem as FamilyAppsModel
                old.appPackageName == new.appPackageName
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (diffType) {
            0 -> {
                // Compare contents of ThemeSelectionModel
                val old = oldItem as ThemeSelectionModel
                val new = newItem as ThemeSelectionModel
                old == new
            }
            1 -> {
                // Compare contents of MemoModel
                val old = oldItem as MemoModel
                val new = newItem as MemoModel
                // isPin is the only extra field here, so toggling a pin on an otherwise equal memo
                // is reported as a change to the same item.
                old.body == new.body && old.title == new.title && old.isPin == new.isPin
            }
            else -> {
                // Compare contents of FamilyAppsModel
                val old = oldItem as FamilyAppsModel
                val new = newItem as FamilyAppsModel
                old.appPackageName == new.appPackageName
            }
        }
    }

}
