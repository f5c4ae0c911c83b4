/*
 * Routes clicks on the overlay-permission screen by caseIndex. Cases 0 and 2 request the phone
 * permission, each with its own follow-up callback, and case 1 requests the overlay permission.
 * Any other value records the step as handled and closes the screen with RESULT_OK.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.calendar.actions.getPreferences
import app.calendar.ints.DispatcherFactoryLambda
import app.datastore.DispatchLambda
import com.example.easycalendar.activities.OverlayPermissionActivity

class OverlayPermissionClickListener(
    private val activity: OverlayPermissionActivity,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex){
            1 -> onClickCase1(activity)
            2 -> onClickCase2(activity)
            0 -> onClickCase0(activity)
            else -> onClickCase3(activity)
        }
    }

    fun onClickCase0(activity: OverlayPermissionActivity) {
        activity.requestPhonePermission(DispatchLambda(activity, 16))
    }

    fun onClickCase1(activity: OverlayPermissionActivity) {
        activity.requestOverlayPermission()
    }

    fun onClickCase2(activity: OverlayPermissionActivity) {
        activity.requestPhonePermission(DispatcherFactoryLambda.actionTen)
    }

    fun onClickCase3(activity: OverlayPermissionActivity) {
        // The flag is stored before setResult and finish, so it is already saved when the screen
        // closes.
        getPreferences(activity).setOverlayPermissionHandled()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
