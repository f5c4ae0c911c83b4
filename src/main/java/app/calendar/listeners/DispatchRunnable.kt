package app.calendar.listeners

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.memo.handlers.MemoSplitListener
import app.ui.PremiumStatus
import com.example.easycalendar.models.SubTaskModel
import com.example.easycalendar.views.CustomSubTaskListView
import com.example.easycalendar.views.SplitView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.WeekCalendarView
import com.kizitonwose.calendar.view.internal.CalendarLayoutManager
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.vungle.ads.internal.load.BaseAdLoader

// Runs one of several deferred actions, chosen by kind, on the given target
class DispatchRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Each kind expects a target of one fixed type, and any other target throws on the cast. A
        // kind without its own branch, 4 included, goes to else.
        when (kind) {
            0 -> {
                val widget = target as CustomSubTaskListView
                val adapter = widget.subTaskAdapter
                // A blank subtask is added at the top only when the first item's title is not
                // already blank, so empty rows never stack. The posted task gets 1 after an insert
                // and 0 otherwise.
                if(!(adapter.items.isNotEmpty() && adapter.items[0].title.trim().isEmpty())){
                    val subtask = SubTaskModel()
                    adapter.items.add(0, subtask)
                    (adapter.listView.binding.recyclerView as RecyclerView).post(ChecklistTask(adapter, 1))
                } else{
                    (adapter.listView.binding.recyclerView as RecyclerView).post(ChecklistTask(adapter, 0))
                }
            }

            1 -> {
                val host = target as SplitView
                // A bottom panel of 50 or less counts as collapsed. A listener that is not a
                // MemoSplitListener throws on the cast.
                if (host.bottomPanel.measuredHeight <= 50) {
                    host.divider.visibility = View.GONE
                    host.collapsed = true
                    host.listener?.let {
                        val memoListener = it as MemoSplitListener
                        memoListener.activity.applyTheme()
                    }
                }
            }

            2 -> {
                val host = target as h7.h_2
                val task = PremiumStatus(host, 18)
                (host.d as i7.j_2).i(task)
            }

            3 -> {
                (target as CarouselLayoutManager).t0()
            }

            5 -> {
                val holder = target as r7.d_2
                holder.c = false
                val behaviourInstance = holder.e as SideSheetBehavior<*>
                val dragHelper = behaviourInstance.i
                if(dragHelper != null && dragHelper.g()) holder.a(holder.b)
                else if(behaviourInstance.h == 2) behaviourInstance.y(holder.b)
            }

            6 -> {
                (target as q8.e_2).t(true)
            }

            7 -> {
                val helper = target as q8.k_2
                val autoCompleteView = helper.h
                // The popup state is read once, so the call and the stored field always agree.
                val popupShowing = autoCompleteView.isPopupShowing
                helper.t(popupShowing)
                helper.m = popupShowing
            }

            8 -> {
                (target as TextInputLayout).f.requestLayout()
            }

            9 -> {
                (target as ja.d_2).a(false)
            }

            10 ->{
                val helper = target as na.t_2
                // The fold runs under the lock on d, so the set cannot change while being joined.
                // Every item is followed by the separator, so [a, b] joined with "," gives "a,b,".
                // commit() writes before returning.
                synchronized(helper.d) {
                    helper.a.edit()
                        .putString(
                            helper.b, helper.d.fold(StringBuilder()) { sb, item ->
                                sb.append(item).append(helper.c)
                            }.toString()
                        )
                        .commit()
                }
            }
            11 ->{
                val helper = target as na.e_2
                helper.a.action
                helper.b.trySetResult(null)
            }

            12 ->{
                CalendarView.r0(target as CalendarView)
            }

            13 -> {
                WeekCalendarView.r0(target as WeekCalendarView)
            }

            14 -> {
                (target as CalendarLayoutManager).p1()
            }

            15 -> {
                (target as kc.b_2).b()
            }

            16 -> {
                (target as lc.a_2).b()
            }

            17 -> {
                val picker = target as ImagePickerActivity
                // A null binding raises the same exception that reading an unset lateinit would.
                val binding = picker.t
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                (binding.d as FrameLayout).visibility = View.VISIBLE
            }

            18 -> {
                com.vungle.ads.k_2.c(target as com.vungle.ads.internal.executor.l_2)
            }

            19 -> {
                com.vungle.ads.p_2.b(target as com.vungle.ads.p_2)
            }

            20 -> {
                BaseAdLoader.a(target as BaseAdLoader)
            }


            21 -> {
                ad.d_2.a(target as ad.d_2)
            }

            22 -> {
                dd.c_2.a(target as dd.c_2)
            }

            else -> {
                com.vungle.ads.internal.util.i_2.b(target as com.vungle.ads.internal.util.i_2)
            }


        }
    }
}
