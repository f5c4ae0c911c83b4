/*
 * Listens for Play in-app update progress and reacts only once the update has finished
 * downloading, showing a snackbar on the main screen's root view whose RESTART action goes to
 * MainMenuClickListener with case 21.
 */
package app.ui

import com.example.easycalendar.activities.EasyMainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import theme.ThemeColors

class AppUpdateListener(private val activity: EasyMainActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val view = activity.binding.rootView
            // LENGTH_INDEFINITE keeps the prompt visible until the user acts on it or it is
            // dismissed.
            Snackbar.make(view, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE).apply {
                setAction("RESTART", MainMenuClickListener(activity, 21))
                setActionTextColor(ThemeColors.getTextColor(activity))
                show()
            }
        }
    }
}
