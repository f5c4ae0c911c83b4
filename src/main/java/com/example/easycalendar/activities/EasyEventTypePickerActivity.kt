package com.example.easycalendar.activities

import android.os.Bundle
import app.calendar.callbacks2.CallbackLambda
import app.datastore.DispatchLambda
import app.ui.BaseActivity
import app.dialogs.RadioDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.RadioItem

class EasyEventTypePickerActivity : BaseActivity() {

    private val taskId = 1

    companion object {
        const val defaultFlag = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ids 0 and 1 identify the event and task rows.
        val items = arrayListOf(
            RadioItem(defaultFlag, getString(R.string.event)),
            RadioItem(taskId, getString(R.string.task))
        )

        // The dialog opens at creation; this activity sets no content view of its own.
        RadioDialog(this, items, cancelCallback = DispatchLambda(this, 7), callback = CallbackLambda(this, 5))
    }
}
