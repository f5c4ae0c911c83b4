/*
 * Handles two triggers on EasyMineFragment that both run LocationLookup after a 500 ms delay. A
 * successful activity result uses mode 0. A swipe-to-refresh first shows the spinner and then uses
 * mode 2.
 */
package app.calendar.ui

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.actions.runDelayed
import com.example.easycalendar.fragments.EasyMineFragment

class MineFragmentListener(private val fragment: EasyMineFragment): ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or failed results start no lookup.
        if(result.resultCode == RESULT_OK) {
            fragment.requireActivity().runDelayed(500L, LocationLookup(fragment,0))
        }
    }

    override fun onRefresh() {
        // The spinner is turned on immediately, before the delayed lookup starts.
        fragment.binding.swipeRefresh.isRefreshing = true
        fragment.requireActivity().runDelayed(
            500L,
            LocationLookup(fragment,2)
        )
    }
}
