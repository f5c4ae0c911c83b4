package app.customize

import android.widget.ViewFlipper
import ce.d0_2
import ce.l1_2
import ce.m0_2
import ce.m1_2
import com.example.easycalendar.callSDK.CallerCustomizeActivity

// Moves the preview flipper to its next child every [auto] ms while the scope's job is active
class AutoFlipCoroutine(private val auto: Long, private val activity: CallerCustomizeActivity, private val switcher: PreviewSwitcher) {
    suspend fun run(scope: d0_2) {
        // A missing element counts as active. Only an explicit false stops the loop.
        if ((scope.k().g(l1_2.b) as m1_2?)?.a() != false) {
            m0_2.a(auto)
            while (true) {
                val viewFlipper = activity.getBinding().previewLayout.previewFlipper as ViewFlipper
                // The index wraps, so with 5 children, child 4 moves to child 0.
                switcher.showPreview((viewFlipper.displayedChild + 1) % viewFlipper.childCount)
                if ((scope.k().g(l1_2.b) as m1_2?)?.a() == false) break
                m0_2.a(auto)
            }
        }
    }
}
