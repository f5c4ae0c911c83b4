package app.customize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.example.easycalendar.callSDK.CallerCustomizeActivity

// Moves the preview flipper to its next child every [auto] ms while the scope's job is active
class AutoFlipCoroutine(private val auto: Long, private val activity: CallerCustomizeActivity, private val switcher: PreviewSwitcher) {
    suspend fun run(scope: CoroutineScope) {
        // A missing element counts as active. Only an explicit false stops the loop.
        if (scope.coroutineContext[Job]?.isActive != false) {
            delay(auto)
            while (true) {
                val viewFlipper = switcher.flipper
                // The index wraps, so with 5 children, child 4 moves to child 0.
                switcher.showPreview((viewFlipper.displayedChild + 1) % viewFlipper.childCount)
                if (scope.coroutineContext[Job]?.isActive == false) break
                delay(auto)
            }
        }
    }
}
