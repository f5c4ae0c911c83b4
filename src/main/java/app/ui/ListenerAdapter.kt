/*
 * Acts as one two-argument callback whose behaviour is chosen by id. Each branch casts the
 * receiver and both arguments to the types that id expects, so pairing an id with the wrong
 * receiver or argument types throws ClassCastException. Ids 0 to 6 drive screens directly: a
 * calendar export, native ad results on four screens, a theme preview selection and a colour pick.
 * Ids 7 and 8 route reminder lists into the overload, which rescales them for a reminder picker or
 * the task editor, and any other id treats the receiver as a one-argument function.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import app.ads.NativeAdManager
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getShortClassName
import app.calendar.actions.runOnMainThread
import app.calendar.actions.showErrorToast
import app.calendar.actions.showToastResource
import app.calendar.viewutils.ViewUtils
import app.dialogs.ColorPickerDialog3
import app.dialogs.ReminderPicker
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyDataManageActivity
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasyThemePreviewActivity
import com.example.easycalendar.activities.EasyThemeSelectionActivity
import com.example.easycalendar.activities.EasyWhatNewPreviewActivity
import com.example.easycalendar.activities.NewSplashActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.card.MaterialCardView
import java.io.File

class ListenerAdapter internal constructor(
    private val receiver: Any?,
    private val id: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.id) {
            0 -> {
                // Receives the file to export and the chosen event type ids, stores the ids on the
                // activity, then asks the system for a save location.
                val file = p1 as File
                val list = p2 as ArrayList<Long>
                val activity = this.receiver as EasyDataManageActivity
                activity.eventTypes = list
                activity.runOnMainThread()
                app.calendar.viewutils.d_2.h = true
                // CREATE_DOCUMENT lets the user pick where to save; the file's name is offered as
                // the default title, and the chosen location comes back to the activity's result
                // handler under createFileRequestCode.
                val newIntent = Intent("android.intent.action.CREATE_DOCUMENT")
                newIntent.setType("text/calendar")
                newIntent.putExtra("android.intent.extra.TITLE", file.name)
                newIntent.addCategory("android.intent.category.OPENABLE")
                try {
                    activity.startActivityForResult(newIntent, activity.createFileRequestCode)
                } catch (e: ActivityNotFoundException) {
                    activity.showToastResource(R.string.system_service_disabled, 1)
                } catch (e: Exception) {
                    activity.showErrorToast(e)
                }
                return Unit
            }

            1 -> {
                // The Boolean is cast only to check its type; whether the ad is null decides the
                // path.
                p1 as Boolean
                val nativeAd: NativeAd? = p2 as NativeAd?
                val activity = this.receiver as EasyLanguageSelectionActivity
                (activity.binding.nativeAdLayout.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                // Both outcomes log app_native_created first, then a shown or a failed event, each
                // tagged with the screen's short class name.
                if (nativeAd != null) {
                    activity.getAgendaHelper()
                        .logEvent("app_native_created", activity.getShortClassName())
                    activity.getAgendaHelper()
                        .logEvent("app_ad_native_shown", activity.getShortClassName())
                    val container = activity.binding.nativeAdLayout.cvRoot as RelativeLayout
                    NativeAdManager.showNativeAdInLayout(container, nativeAd)
                } else {
                    // Without an ad the ad frame is removed and the language list is repadded to
                    // 10 pixels on top and 20 at the bottom.
                    activity.binding.adFrame.setVisibility(View.GONE)
                    activity.binding.languageLayout.setPadding(0, 10, 0, 20)
                    (activity.binding.nativeAdLayout.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                    activity.getAgendaHelper()
                        .logEvent("app_native_created", activity.getShortClassName())
                    activity.getAgendaHelper()
                        .logEvent("app_ad_native_failed", activity.getShortClassName())
                }
                return Unit
            }

            2 -> {
                val theme: String = p1 as String
                // Boxed numbers of any numeric type are accepted and narrowed to Int.
                val position: Int = (p2 as Number).toInt()
                val activity = this.receiver as EasyThemePreviewActivity
                activity.selection = theme
                // The position is stored before the pager moves because setCurrentItem reads it
                // back from the activity; applyThemeColor then runs against the new selection.
                activity.selectionPosition = position
                activity.binding.viewPager.setCurrentItem(activity.selectionPosition)
                activity.applyThemeColor()
                return Unit
            }

            3 -> {
                p1 as Boolean
                val nativeAd2: NativeAd? = p2 as NativeAd?
                val activity = this.receiver as EasyThemeSelectionActivity
                if (nativeAd2 != null) {
                    activity.getAgendaHelper()
                        .logEvent("app_native_created", activity.getShortClassName())
                    activity.getAgendaHelper()
                        .logEvent("app_ad_native_shown", activity.getShortClassName())
                    val container2 = activity.binding.nativeAdLayout.cvRoot as MaterialCardView
                    NativeAdManager.showNativeAdInCard(container2, nativeAd2)
                } else {
                    // On failure both shimmer placeholders on this screen are stopped; on success
                    // neither is stopped here.
                    activity.binding.adFrame.setVisibility(View.GONE)
                    (activity.binding.shimmerAdLayout.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                    (activity.binding.nativeAdLayout.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                    activity.getAgendaHelper()
                        .logEvent("app_native_created", activity.getShortClassName())
                    activity.getAgendaHelper()
                        .logEvent("app_ad_native_failed", activity.getShortClassName())
                }
                return Unit
            }

            4 -> {
                p1 as Boolean
                val nativeAd3: NativeAd? = p2 as NativeAd?
                val activity = this.receiver as EasyWhatNewPreviewActivity
                if (nativeAd3 != null) {
                    activity.getAgendaHelper()
                        .logEvent("app_native_created", activity.getShortClassName())
                    activity.getAgendaHelper()
                        .logEvent("app_ad_native_shown", activity.getShortClassName())
                    val container3 = activity.binding.nativeAdLayout.cvRoot as MaterialCardView
                    NativeAdManager.showNativeAdInCard(container3, nativeAd3)
                } else {
                    activity.binding.adFrame.setVisibility(View.GONE)
                    (activity.binding.nativeAdLayout.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                    activity.getAgendaHelper()
                        .logEvent("app_native_created", activity.getShortClassName())
                    activity.getAgendaHelper()
                        .logEvent("app_ad_native_failed", activity.getShortClassName())
                }
                return Unit
            }

            5 -> {
                p1 as Boolean
                val nativeAd4: NativeAd? = p2 as NativeAd?
                if (nativeAd4 != null) {
                    // A loaded ad is kept on the activity and shown at once only if adRequested is
                    // already set; otherwise it is only stored.
                    val activity = this.receiver as NewSplashActivity
                    activity.nativeAd = nativeAd4
                    if (activity.adRequested) {
                        NewSplashActivity.onNativeAdResult(activity, nativeAd4)
                    }
                } else {
                    val activity = this.receiver as NewSplashActivity
                    val adContainer = activity.binding.adView
                    // With no ad the splash screen's ad container is hidden.
                    ViewUtils.hide(adContainer)
                }
                return Unit
            }

            6 -> {
                val value = p1 as Boolean
                val color = (p2 as Number).toInt()
                val dialog = this.receiver as ColorPickerDialog3
                // A false flag skips the colour callback; the dialog is dismissed either way, and
                // a null alertDialog is skipped.
                if (value) {
                    dialog.onColorSelected(color)
                }
                val alertDialog = dialog.alertDialog
                alertDialog?.dismiss()
                return Unit
            }

            7 -> {
                // Ids 7 and 8 share one overload that branches on id again; it returns Unit, so
                // that is the result here.
                return invoke(p1 as ArrayList<Number>, (p2 as Boolean))
            }

            8 -> {
                return invoke(p1 as ArrayList<Number>, (p2 as Boolean))
            }

            else -> {
                // The receiver, if any, maps the second argument. The result is the mapped value,
                // or p2 itself when there is no receiver or it returns null; for example p2 = 5
                // with a receiver returning null yields 5.
                val function1 = this.receiver as ((Any?) -> Any?)?
                var result = p2
                if (function1 != null) {
                    val invoked = function1.invoke(p2)
                    if (invoked != null) {
                        result = invoked
                    }
                }
                return result
            }
        }
    }

    /**
     * Clears the target's three reminder slots to -1, then divides every value except -1 and 0 by
     * 60 with integer division, so [-1, 0, 300, 90] becomes [-1, 0, 5, 1]. Ids other than 7 and 8
     * do nothing.
     */
    fun invoke(arrayList: ArrayList<Number>,booleanValue: Boolean){
        when (this.id) {
            8 -> {
                val activity = this.receiver as app.task.TaskEditActivity?
                activity!!.reminder1Minutes = -1
                activity.reminder2Minutes = -1
                activity.reminder3Minutes = -1
                val notification_switch = activity.defaultRemindersSwitch
                // Only the task editor gets the flag, applied to its default reminders switch when
                // that switch exists.
                notification_switch?.isChecked = booleanValue
                val ints = ArrayList<Int?>(arrayList.size)
                for (it in arrayList) {
                    var value = it.toInt()
                    if (value != -1 && value != 0) {
                        value /= 60
                    }
                    ints.add(value)
                }
                activity.setReminders(ints)
            }
            7 -> {
                val activity = this.receiver as ReminderPicker?
                activity!!.reminder1 = -1
                activity.reminder2 = -1
                activity.reminder3 = -1
                val ints = ArrayList<Int>(arrayList.size)
                for (it in arrayList) {
                    var value = it.toInt()
                    if (value != -1 && value != 0) {
                        value /= 60
                    }
                    ints.add(value)
                }
                activity.setReminders(ints)
            }
        }
    }
}
