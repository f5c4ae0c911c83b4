/*
 * Applies the year picked in the dialog to YearsFragment, rebuilding the pager only when it
 * differs from the current selection.
 */
package app.calendar.ui

import android.content.DialogInterface
import android.widget.DatePicker

class YearPickerClickListener(
	val owner: YearsFragment,
	val picker: DatePicker,
) : DialogInterface.OnClickListener {

	override fun onClick (dialog: DialogInterface, which: Int) {
		val year = picker.getYear()
		val selectedYear = owner.selectedYear
		if( selectedYear != year ) {
			owner.selectedYear = picker.getYear()
			owner.setupPager()
		}
	}
}
