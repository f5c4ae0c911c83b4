package app.task

import android.os.Bundle
import android.view.View
import app.calendar.actions.DispatchRunnable
import app.calendar.events.BaseListAdapter
import app.calendar.events.EventCompletionSaver
import app.calendar.events.EventDetailFragment
import app.calendar.listeners.ChecklistRowHolder
import app.calendar.viewutils.ViewUtils
import app.ui.binding.SubTaskEditBinding
import calendar.agenda.planner.app.R
import calendar.model.DayType
import calendar.model.RangeDayType
import com.example.easycalendar.models.SubTaskModel
import com.example.easycalendar.task.EasyUpdateTaskActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.nguyenhoanglam.imagepicker.widget.ImagePickerToolbar
import com.nguyenhoanglam.imagepicker.widget.SnackBarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shared click listener; [kind] picks the handler, which works on [owner] and [arg]. */
class ClickHandler(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : View.OnClickListener {
    /**
     * The casts of owner and arg must match kind; a mismatched pair throws ClassCastException when
     * the view is clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner as DayViewHolder
                val fragment = arg as TaskHolderFragment
                val day = holder.day
                // Only MonthDate cells select a date, so clicks on cells of any other position do
                // nothing.
                if (day.position == DayType.MonthDate) {
                    fragment.selectDate(day.date, true)
                }
            }
            1 -> {
                val holder = owner as DayViewHolder2
                val fragment = arg as TaskHolderFragment
                val day = holder.day
                // Only RangeDate cells select a date; cells of any other position ignore the
                // click.
                if (day.position == RangeDayType.RangeDate) {
                    fragment.selectDate(day.date, true)
                }
            }
            2 -> {
                val binding = owner as SubTaskEditBinding
                val activity = arg as EasyUpdateTaskActivity
                // The switch is toggled before the reminders reload, so loadDefaultReminders sees
                // the new state.
                binding.switch1.toggle()
                activity.loadDefaultReminders()
            }
            3 -> {
                val row = owner as ChecklistRowHolder
                val model = arg as SubTaskModel
                val checkListener = row.adapter.host.checkListener
                val checkBox = row.checkBox
                // With no check listener nothing is saved, but the title styling below still
                // follows the checkbox.
                if (checkListener != null) {
                    row.bindingAdapterPosition
                    checkBox.isChecked
                    val callback = checkListener as BaseListAdapter
                    val callbackKind = callback.kind
                    val target = callback.target
                    // Callback kind 0 saves through the preview dialog and any other kind updates
                    // the TaskEditActivity. Both run on the IO dispatcher in a new scope, so the
                    // click returns at once.
                    when (callbackKind) {
                        0 -> {
                            val saver = EventCompletionSaver(target as EventDetailFragment)
                            CoroutineScope(Dispatchers.IO).launch { saver.save() }
                        }
                        else -> {
                            val updater = SubTaskStatusUpdater(target as TaskEditActivity)
                            CoroutineScope(Dispatchers.IO).launch {
                                updater.update()
                            }
                        }
                    }
                }
                val title = row.titleEditText
                // An empty title gets no checked style.
                if (title.length() > 0) {
                    ViewUtils.applyCheckedStyle(title, checkBox.isChecked)
                }
            }
            4 -> {
                val bar: n8.j_2 = owner as n8.l_2
                val listener = arg as View.OnClickListener
                // The wrapped listener runs before bar.a(1).
                listener.onClick(view)
                bar.a(1)
            }
            5 -> {
                val folderAdapter = owner as qc.c_2
                val folder = arg as pc.g_2
                val activity = folderAdapter.k as ImagePickerActivity
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                val config = activity.u_3
                val gridCount = config.o
                val fragment = sc.e_2()
                val bundle = Bundle()
                val bucketId = folder.a
                // The new fragment reads the bucket id and grid count back from its arguments
                // under these keys.
                bundle.putLong("BucketId", bucketId)
                bundle.putParcelable("GridCount", gridCount)
                fragment.arguments = bundle
                transaction.add(R.id.fragmentContainer, fragment, null)
                // Adding to the back stack lets Back remove the image fragment.
                transaction.addToBackStack(null)
                transaction.commit()
                val binding = activity.t
                (binding.f as ImagePickerToolbar).setTitle(folder.b)
                val folderId : Long = bucketId
                val viewModel = activity.v
                // If the view model holds no result yet, images is null and D receives null.
                val result = viewModel.c.d() as pc.l_2?
                val images = result?.b
                val viewModel2 = activity.v
                activity.D(folderId, images, viewModel2.b().d() as ArrayList<*>?)
            }
            else -> {
                val snackBarView = owner as SnackBarView
                val listener = arg as View.OnClickListener
                // The listener gets the original clicked view once the 200 ms animation ends.
                val endAction = DispatchRunnable(22, listener, view)
                val animator = v0.d1_2.a(snackBarView)
                animator.e(snackBarView.height)
                animator.c(200L)
                animator.a(0.5f)
                val animatedView = animator.a.get()
                // If the weak view reference has been cleared, no end action is set and the
                // listener never runs.
                if (animatedView != null) {
                    animatedView.animate().withEndAction(endAction)
                }
            }
        }
    }
}
