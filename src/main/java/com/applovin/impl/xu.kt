package com.applovin.impl

import android.content.Intent
import app.adapters.EventTypeAdapter
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasySplashActivity

/**
 * Kind 2 leaves the splash for the main screen with the launch intent's action and extras (flag is
 * not read there); kind 3 deletes the adapter's selected event types, with their events when flag.
 */
class xu(private val flag: Boolean, private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as EasySplashActivity
                activity.startActivity(
                    Intent(activity, EasyMainActivity::class.java).setAction(activity.intent.action).putExtras(activity.intent)
                )
                activity.finish()
            }
            else -> EventTypeAdapter.deleteSelectedTypes(target as EventTypeAdapter, flag)
        }
    }
}
