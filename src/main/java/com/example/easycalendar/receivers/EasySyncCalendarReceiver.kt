/*
 * For any broadcast, starts BootRescheduleLambda in a new main-thread coroutine scope; onReceive
 * returns right after the launch and does not wait for the work to finish.
 */
package com.example.easycalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reminders.BootRescheduleLambda

class EasySyncCalendarReceiver : BroadcastReceiver() {
    @Override
    override fun onReceive(context: Context, intent: Intent?) {
        CoroutineScope(Dispatchers.Main).launch {
            with(BootRescheduleLambda(context)) { invoke() }
        }
    }
}
