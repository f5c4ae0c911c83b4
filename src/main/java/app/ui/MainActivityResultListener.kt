/*
 * Serves the main screen both as its swipe-to-refresh listener and as an activity-result callback.
 * caseIndex 1 selects the holiday-import result handling, and any other value selects the reload
 * handling.
 */
package app.ui

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.actions.showToastResource
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity

class MainActivityResultListener(
    private val activity: EasyMainActivity,
    private val caseIndex: Int
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex)  {
            1 -> onActivityResultCase1(activity, result)
            else -> onActivityResultCase0(activity, result)
        }
    }

    fun onActivityResultCase0(activity: EasyMainActivity, result: ActivityResult) {
        // On RESULT_OK with no active search, events are reloaded with false. With an active
        // search, the results list is cleared and the search coroutine is launched again.
        if (result.resultCode == Activity.RESULT_OK) {
            if (activity.searchQuery.isNotEmpty()) {
                activity.binding.searchResultsList.adapter = null
                AppUtils.launchInScope(SearchMemosCoroutine(activity))
            } else {
                activity.loadEventsAsync(false)
            }
        }

        // Result code 1012 is checked separately and follows the same path but reloads with true.
        // RESULT_OK is -1, so at most one of the two branches runs for a given result.
        if (result.resultCode == 1012) {
            if (activity.searchQuery.isNotEmpty()) {
                activity.binding.searchResultsList.adapter = null
                AppUtils.launchInScope(SearchMemosCoroutine(activity))
            } else {
                activity.loadEventsAsync(true)
            }
        }
    }

    fun onActivityResultCase1(activity: EasyMainActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a successful import shows the toast, hides the hint overlay and refreshes, and
            // any other result leaves the screen unchanged.
            activity.showToastResource(R.string.holidays_imported_successfully, Toast.LENGTH_SHORT)
            activity.hideHintOverlay()
            activity.refresh()
        }
    }

    override fun onRefresh() {
        // Swipe gestures call startRefresh(true).
        activity.startRefresh(true)
    }
}
