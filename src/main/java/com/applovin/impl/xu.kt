package com.applovin.impl

import android.app.Activity
import android.content.Intent
import com.example.easycalendar.activities.EasyMainActivity

/**
 * The splash's last step (R8 put it under this name): the home screen opens with the launch
 * request and the splash closes. adShown tells whether the app-open ad was shown first.
 */
class xu(private val adShown: Boolean, private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, EasyMainActivity::class.java).setAction(activity.intent.action).putExtras(activity.intent))
        activity.finish()
    }
}
