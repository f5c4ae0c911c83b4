package app.customize

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewFlipper
import app.cards.actions.CountdownCardLoader
import app.cards.actions.EventCardLoader
import app.cards.actions.HolidayEventLoader
import app.cards.actions.MemoCardLoader
import app.cards.actions.TaskCardTimeRangeLoader
import com.example.easycalendar.callSDK.CallerCustomizeActivity
import com.example.easycalendar.callSDK.card.CountdownCard
import com.example.easycalendar.callSDK.card.EventCard
import com.example.easycalendar.callSDK.card.HolidayEventCard
import com.example.easycalendar.callSDK.card.MemoCard
import com.example.easycalendar.callSDK.card.TaskCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The preview of the customize screen: the five cards with the user's own data, in the order of
 * the options (countdown, event, holiday, task, memo), one shown at a time. For the random option
 * the previews take turns every [AUTO_FLIP_MS] ms; choosing one card stops on its preview.
 */
class PreviewSwitcher(private val activity: CallerCustomizeActivity) {

    private var autoFlipJob: Job? = null

    val flipper: ViewFlipper by lazy {
        val cards = listOf(
            CountdownCard(activity, null).also { CoroutineScope(Dispatchers.IO).launch(block = CountdownCardLoader(it)) },
            EventCard(activity, null).also { CoroutineScope(Dispatchers.IO).launch(block = EventCardLoader(it)) },
            HolidayEventCard(activity, null).also { CoroutineScope(Dispatchers.IO).launch { HolidayEventLoader(it)() } },
            TaskCard(activity, null).also { CoroutineScope(Dispatchers.IO).launch { TaskCardTimeRangeLoader(it)() } },
            MemoCard(activity, null).also { CoroutineScope(Dispatchers.IO).launch { MemoCardLoader(it)() } }
        )
        ViewFlipper(activity).apply {
            cards.forEach { addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            activity.requireBinding().cadPopupView.containerView.addView(
                this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /** Shows preview [index] (0 countdown … 4 memo). */
    fun showPreview(index: Int) {
        if (index in 0 until flipper.childCount) flipper.displayedChild = index
    }

    /** A card was chosen: the previews stop taking turns, so the chosen one stays. */
    fun restartAutoFlip() {
        stop()
    }

    fun stop() {
        autoFlipJob?.cancel()
        autoFlipJob = null
    }

    companion object {
        const val AUTO_FLIP_MS = 2500L

        /** Random was chosen: the previews take turns again, from the first one. */
        @JvmStatic
        fun resetAutoFlip(switcher: PreviewSwitcher) {
            switcher.stop()
            switcher.showPreview(0)
            switcher.autoFlipJob = CoroutineScope(Dispatchers.Main).launch {
                AutoFlipCoroutine(AUTO_FLIP_MS, switcher.activity, switcher).run(this)
            }
        }
    }
}
