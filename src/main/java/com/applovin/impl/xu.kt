package com.applovin.impl

import android.content.Intent
import app.adapters.EventTypeAdapter
import com.example.easycalendar.activities.EasyMainActivity
import android.app.Activity

/**
 * R8 merged these under this name. Kind 2 is the splash's last step: the home screen opens with the
 * launch request and the splash closes (flag, whether the app-open ad was shown, is not read); kind 3
 * deletes the adapter's selected event types, with their events when flag.
 */
class xu(private val flag: Boolean, private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as Activity
                activity.startActivity(
                    Intent(activity, EasyMainActivity::class.java).setAction(activity.intent.action).putExtras(activity.intent)
                )
                activity.finish()
            }
            else -> (target as EventTypeAdapter).deleteSelectedTypes(flag)
        }
    }
}
