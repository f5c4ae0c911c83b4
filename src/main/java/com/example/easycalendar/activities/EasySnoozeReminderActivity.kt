package com.example.easycalendar.activities

import android.os.Bundle
import app.ui.BaseActivity
import app.calendar.callbacks2.CallbackLambda
import app.calendar.actions.preferences
import app.calendar.actions.showMinuteReminderPicker
import app.datastore.DispatchLambda

class EasySnoozeReminderActivity : BaseActivity() {
    companion object{
        const val defaultCode=0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker starts at the stored snooze time; the chosen value goes to CallbackLambda and
        // a cancel to DispatchLambda, which closes the screen.
        showMinuteReminderPicker(preferences.snoozeTime, titleId = defaultCode, slot = { DispatchLambda(this, 11)() }, remindersChanged = { CallbackLambda(this, 10)(it) })
    }

}
