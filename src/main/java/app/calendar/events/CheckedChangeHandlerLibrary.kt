package app.calendar.events

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/** The library branch of [CheckedChangeHandler], not built: a material Chip hands the change to its internal listener. */
internal fun checkedChangeHandlerLibraryBranch(event: Any?, buttonView: CompoundButton?, isChecked: Boolean) {
    (event as Chip).k?.onCheckedChanged(buttonView, isChecked)
}
