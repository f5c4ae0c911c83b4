package app.calendar.listeners

import android.widget.FrameLayout
import app.ui.PremiumStatus
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.WeekCalendarView
import com.kizitonwose.calendar.view.internal.CalendarLayoutManager
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.vungle.ads.internal.load.BaseAdLoader
import android.view.View

/**
 * The library branches of [DispatchRunnable], not built: material's carousel, side sheet, text
 * field and autocomplete helpers (2 to 9), preference and task internals (10, 11), the calendar
 * view's layout passes (12 to 14), the image picker's own screen (17) and the ad SDK's internals.
 */
internal fun dispatchRunnableLibraryBranches(target: Any, kind: Int) {
        when (kind) {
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
