package app.adapters

import android.view.View
import android.widget.PopupWindow
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.ColorLambda
import app.dialogs.ColorPickerDialog3
import com.example.easycalendar.models.EventType

/**
 * One Runnable for the jobs chosen by kind; the transport-sync kind is in MultiTaskRunnableLibrary.kt (not built). target, payload, extra and count change meaning with
 * kind, and the casts throw if they don't match.
 */
internal class MultiTaskRunnable(
    val target: Any,
    val payload: Any,
    val count: Int,
    val extra: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as EventTypeAdapter
                val anchorView = payload as View
                val window = extra as PopupWindow
                try {
                    val location = IntArray(2)
                    anchorView.getLocationOnScreen(location)
                    val topY = location[1]
                    // bottomY is the space below the anchor. Screen 2000, anchor top 1700, height
                    // 100 gives 200; popup height count 500 lifts it by 300.
                    val bottomY = owner.resources.displayMetrics.heightPixels - topY - anchorView.height
                    if (count > bottomY) {
                        window.update(anchorView, 0, -(count - bottomY), window.width, count)
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }

            1 -> {
                val owner = target as AddEventBottomSheet
                val colorInts = payload as IntArray
                val eventType = extra as EventType
                val callback = ColorLambda(count, owner, eventType)
                ColorPickerDialog3(owner.requireActivity(), colorInts, count, callback)
            }
        }
    }
}
