/*
 * Handles the widget-list screen's buttons by caseIndex. Cases 0, 1, 3 and any other value each
 * open a different widget configuration screen, while case 2 asks the launcher to pin a
 * TodayWidget. Each listener instance is fixed to one case when it is constructed.
 */
package app.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetListActivity
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.helpers.TodayWidget

class WidgetListClickListener(
    private val activity: EasyWidgetListActivity,
    private val caseIndex: Int
) : View.OnClickListener{
    override fun onClick(view: View) {
        when (caseIndex) {
            1 ->{
                activity.startActivity(Intent(activity, EasyWidgetMonthAndDayConfigureActivity::class.java))
            }
            2 -> {
                val appWidgetManager: AppWidgetManager? = activity.getSystemService(
                    AppWidgetManager::class.java
                )
                val myAppWidgetProvider =
                    ComponentName(activity, TodayWidget::class.java)
                val requestCode = 10
                // When the launcher does not support pinning, the click has no effect.
                if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                    // The broadcast targets TodayWidget with request code 10. FLAG_IMMUTABLE
                    // satisfies Android's requirement to declare mutability on newer releases, and
                    // the system sends this intent once the widget is pinned.
                    val pinRequestCode =
                        PendingIntent.getBroadcast(
                            activity,
                            requestCode,
                            Intent(activity, TodayWidget::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    // The empty Bundle supplies no extra widget options.
                    appWidgetManager.requestPinAppWidget(myAppWidgetProvider, Bundle(), pinRequestCode)
                }
            }
            3 -> {
                activity.startActivity(Intent(activity, EasyWidgetListConfigureActivity::class.java))
            }
            0 -> {
                activity.startActivity(Intent(activity, EasyWidgetDayConfigureActivity::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, EasyWidgetMonthlyConfigureActivity::class.java))
            }
        }
    }}
