/*
 * Binds the rows of several calendar list adapters, and applies one color-picker result, through a
 * single two-argument callback object. The three constructor values are its only state. invoke
 * reads kind to decide what the two arguments mean. Kinds 0 to 4 get a View and a position and go
 * to bindItemView, which casts owner and payload to the adapter and model that kind expects. Kind
 * 2 goes on to bindListItem, where the roles are reversed: owner is the ListItem and payload is
 * the EventListAdapter. Every bind reads display flags and colors from the adapter, writes text,
 * colors, visibility and click listeners into a view binding, and returns as soon as that row type
 * is done.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import app.calendar.helpers.DateFormatter
import app.ads.NativeAds
import app.attendee.AvatarFactory
import app.attendee.loadAvatar
import app.calendar.actions.getPreferences
import app.calendar.actions.isRtlLanguage
import app.calendar.viewutils.ViewUtils
import app.dialogs.EventTypeDialog
import app.ui.binding.ColorPickerBinding
import app.ui.binding.EditorLayerBinding
import app.ui.binding.EventCardBinding
import app.ui.binding.EventItemBinding
import app.ui.binding.EventItemBinding2
import app.ui.binding.MultiLayoutBinding
import app.ui.clicks.ClickDispatcher
import app.widget.AppPreferences
import app.widget.ColorUtils
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.models.Attendee
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.ListSectionDay
import com.example.easycalendar.models.ListSectionMonth
import com.example.easycalendar.views.CustomTextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.NativeAdView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import utils.CursorUtils
import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import theme.ThemeColors

/**
 * Shared two-argument callback; [kind] selects which adapter item is bound
 * (or, for the last kind, which color picker result is applied).
 */
class EventListBinder(val kind: Int, val owner: Any, val payload: Any) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Binds one row for kinds 0 through 4 by casting owner and payload to the pair that kind
     * expects; a mismatched pair throws ClassCastException. Kind 4 falls into the else branch,
     * which binds a sticker grid cell. Each branch returns right after its binding, so code after
     * the when is never reached.
     */
    fun bindItemView(position: Int, itemView: View) {
        when (this.kind) {
            0 -> {
                // Kind 0 reads every display setting from EventListAdapter2 once, before binding.
                // useEventLayout picks between the EditorLayerBinding layout and the
                // EventItemBinding2 layout. Both layouts then apply the same text and color rules
                // to different view fields.
                val listAdapter = this.owner as EventListAdapter2
                val event = this.payload as Event
                val useEventLayout = listAdapter.useEventLayout
                val selectedIds = listAdapter.selectedIds
                val showTime = listAdapter.showTime
                val showAllDay = listAdapter.showAllDay
                // allDayString is the fallback time text. It is replaced by the formatted start
                // time for any event that is not all-day, so only all-day rows show the adapter's
                // label.
                var allDayString = listAdapter.allDayLabel
                // currentTextColor starts from the adapter's columnCount value. The rules below
                // only replace it with the primary color or dim it, so rows where no rule fires
                // keep this starting value.
                var currentTextColor = listAdapter.columnCount
                val activity = listAdapter.activity
                // lastUpdated is the reference time for the color rules. It is compared directly
                // with startTS and endTS and passed to dayCodeFromSeconds, so it must be in
                // seconds like them.
                val lastUpdated = listAdapter.lastUpdated
                if (useEventLayout) {
                    val a1 = EditorLayerBinding.bind(itemView)
                    val container = a1.container as LinearLayout
                    // Selection is keyed by event.hashCode(), so the adapter's selectedIds must
                    // hold hash codes and not event ids.
                    container.isSelected = selectedIds.contains(event.hashCode())
                    // This primary-color tint is replaced at the end of the branch by the
                    // lightened event color on the same background, so the later tint is what
                    // remains on screen.
                    ViewUtils.tintDrawable(container.background, listAdapter.currentAdjustedPrimaryColor)
                    val titleView = a1.titleView as TextView
                    titleView.text = event.title
                    val timeView = a1.timeView as TextView
                    if (!event.getIsAllDay()) {
                        allDayString = DateFormatter.formatTimeMillis(activity, event.startTS)
                    }
                    timeView.text = allDayString
                    // The time text is built in steps: the start time, then " - end" for timed
                    // events, then the end day's full name in parentheses when the end falls on
                    // another day code. Example: a timed event from 22:00 to 01:00 the next day
                    // reads "22:00 - 01:00 (endDayName)". An all-day event spanning two days reads
                    // "allDayLabel (endDayName)". When start equals end, only the first step
                    // applies.
                    if (event.startTS != event.endTS) {
                        if (!event.getIsAllDay()) {
                            val endTimeLabel = DateFormatter.formatTimeMillis(activity, event.endTS)
                            timeView.text = "${timeView.text} - $endTimeLabel"
                        }
                        val startDayCode = DateFormatter.dayCodeFromSeconds(event.startTS)
                        val endDayCode = DateFormatter.dayCodeFromSeconds(event.endTS)
                        if (startDayCode != endDayCode) {
                            val endDayLabel = DateFormatter.formatDayFullName(endDayCode)
                            timeView.text = "${timeView.text} ($endDayLabel)"
                        }
                    }
                    val n = listAdapter.currentAdjustedPrimaryColor
                    // This branch takes timed events whose start or end lies after lastUpdated.
                    // Inside it, the primary color is applied only when the event has not started
                    // yet, because for a running event (start ≤ lastUpdated < end) both inner
                    // tests are false. Example: with lastUpdated 1000, an event from 900 to 1100
                    // keeps the starting color, while one from 1200 to 1300 gets n.
                    if (!event.getIsAllDay() && (event.startTS > lastUpdated || event.endTS > lastUpdated)) {
                        // Only an event that is running right now keeps the highlight color
                        if (event.startTS > lastUpdated || event.endTS < lastUpdated) {
                            currentTextColor = n
                        }
                    } else {
                        // The else branch covers all-day events and timed events that ended at or
                        // before lastUpdated. Ended timed events always get the primary color.
                        // All-day events get it only when their start day code differs from
                        // lastUpdated's day, so an all-day event on that day keeps the starting
                        // color.
                        if (!event.getIsAllDay() || DateFormatter.dayCodeFromSeconds(event.startTS) != DateFormatter.dayCodeFromSeconds(lastUpdated)) {
                            currentTextColor = n
                        }
                        // Tasks are dimmed when showTime is set and the task is completed; other
                        // events are dimmed when showAllDay is set and isPastEvent holds. Dimming
                        // happens after the color is chosen, so withAlpha with 0.5f applies to
                        // whichever color won. It sits only in this branch, so upcoming and
                        // running timed events are never dimmed.
                        val isDimmed = if (event.isTask) showTime && event.isTaskCompleted else showAllDay && event.isPastEvent
                        if (isDimmed) {
                            currentTextColor = CursorUtils.withAlpha(0.5f, currentTextColor)
                        }
                    }
                    timeView.setTextColor(currentTextColor)
                    titleView.setTextColor(currentTextColor)
                    // The color strip gets ColorUtils' darkened event color and the row background
                    // its lightened one. Both are derived from event.color.
                    ViewUtils.tintDrawable((a1.colorView as ImageView).background, ColorUtils.INSTANCE.darkenColor(event.color))
                    ViewUtils.tintDrawable(container.background, ColorUtils.INSTANCE.lightenColor(event.color))
                } else {
                    // The EventItemBinding2 layout repeats the EditorLayerBinding steps one for
                    // one. Any change to the time text or color rules has to be made in both
                    // branches, or the two layouts will render the same event differently.
                    val t0 = EventItemBinding2.bind(itemView)
                    // The binding holds the row in container and the colour bar image in colorBar.
                    val row = t0.container as LinearLayout
                    row.isSelected = selectedIds.contains(event.hashCode())
                    ViewUtils.tintDrawable(row.background, listAdapter.currentAdjustedPrimaryColor)
                    val titleText = t0.titleText as TextView
                    titleText.text = event.title
                    val timeText = t0.timeText as TextView
                    if (!event.getIsAllDay()) {
                        allDayString = DateFormatter.formatTimeMillis(activity, event.startTS)
                    }
                    timeText.text = allDayString
                    if (event.startTS != event.endTS) {
                        if (!event.getIsAllDay()) {
                            val endTimeLabel = DateFormatter.formatTimeMillis(activity, event.endTS)
                            timeText.text = "${timeText.text} - $endTimeLabel"
                        }
                        val startDayCode = DateFormatter.dayCodeFromSeconds(event.startTS)
                        val endDayCode = DateFormatter.dayCodeFromSeconds(event.endTS)
                        if (startDayCode != endDayCode) {
                            val endDayLabel = DateFormatter.formatDayFullName(endDayCode)
                            timeText.text = "${timeText.text} ($endDayLabel)"
                        }
                    }
                    // Same color rules as the other layout. Upcoming timed events take n, running
                    // ones keep the starting value, ended timed events take n, and all-day events
                    // take n unless they are dated on lastUpdated's day.
                    val n = listAdapter.currentAdjustedPrimaryColor
                    if (!event.getIsAllDay() && (event.startTS > lastUpdated || event.endTS > lastUpdated)) {
                        if (event.startTS > lastUpdated || event.endTS < lastUpdated) {
                            currentTextColor = n
                        }
                    } else {
                        if (!event.getIsAllDay() || DateFormatter.dayCodeFromSeconds(event.startTS) != DateFormatter.dayCodeFromSeconds(lastUpdated)) {
                            currentTextColor = n
                        }
                        val isDimmed = if (event.isTask) showTime && event.isTaskCompleted else showAllDay && event.isPastEvent
                        if (isDimmed) {
                            currentTextColor = CursorUtils.withAlpha(0.5f, currentTextColor)
                        }
                    }
                    timeText.setTextColor(currentTextColor)
                    titleText.setTextColor(currentTextColor)
                    // The darkened event color goes to the colorBar image background, and the
                    // final lightened tint replaces the primary tint set on the row.
                    ViewUtils.tintDrawable((t0.colorBar as ImageView).background, ColorUtils.INSTANCE.darkenColor(event.color))
                    ViewUtils.tintDrawable(row.background, ColorUtils.INSTANCE.lightenColor(event.color))
                }
                return
            }
            1 -> {
                // Kind 1 binds rows for EventListAdapter3. isTaskList selects the task card
                // (EventCardBinding); otherwise it uses the event row (EventItemBinding), which
                // can also become an ad row.
                val listAdapter = this.owner as EventListAdapter3
                val event = this.payload as Event
                var allText = listAdapter.allDayString
                val context = listAdapter.context
                if (listAdapter.isTaskList) {
                    val p0 = EventCardBinding.bind(itemView)
                    // Both branches set TEXT_ALIGNMENT_VIEW_START. They differ only in gravity:
                    // END for right-to-left languages, START otherwise.
                    val isRtl = isRtlLanguage(context)
                    val titleView = p0.titleText as CustomTextView
                    if (isRtl) {
                        titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                        titleView.setGravity(Gravity.END)
                    } else {
                        titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                        titleView.setGravity(Gravity.START)
                    }
                    titleView.text = event.title
                    // All four card texts take the theme text color here, so a recycled card never
                    // keeps colors from a previous row.
                    titleView.setTextColor(ThemeColors.textColor(context))
                    val timeText = p0.timeText as CustomTextView
                    timeText.setTextColor(ThemeColors.textColor(context))
                    val materialTextView3 = p0.commentText as CustomTextView
                    materialTextView3.setTextColor(ThemeColors.textColor(context))
                    val materialTextView4 = p0.subtitleText as CustomTextView
                    materialTextView4.setTextColor(ThemeColors.textColor(context))
                    // Strike-through follows CursorUtils.isCompletedOrDeclined for this event and
                    // is reapplied on every bind.
                    ViewUtils.setStrikeThrough(titleView, CursorUtils.isCompletedOrDeclined(event))
                    // The card background depends on whether the theme background is dark. A dark
                    // theme whose key has an entry in ThemeAssets.forceDarkColors uses the theme
                    // surface color. Every other dark case uses the fixed color literal, whatever
                    // isDarkMode returns. A light background uses -1, which as an ARGB int is
                    // opaque white.
                    val isDark = CursorUtils.isDark(ThemeColors.backgroundColor(context))
                    if (isDark) {
                        if (ThemeAssets.forceDarkColors.get(getPreferences(context).getThemeKey()) != null) {
                            (p0.mainLayout as LinearLayoutCompat).setBackgroundColor(ThemeColors.surfaceColor(context))
                            (p0.cardView as CornerCutLinearLayout).setBackgroundColor(ThemeColors.surfaceColor(context))
                        } else if (getPreferences(context).isDarkMode()) {
                            (p0.mainLayout as LinearLayoutCompat).setBackgroundColor(Color.parseColor("#1C1C1E"))
                            (p0.cardView as CornerCutLinearLayout).setBackgroundColor(Color.parseColor("#1C1C1E"))
                        } else {
                            (p0.mainLayout as LinearLayoutCompat).setBackgroundColor(Color.parseColor("#1C1C1E"))
                            (p0.cardView as CornerCutLinearLayout).setBackgroundColor(Color.parseColor("#1C1C1E"))
                        }
                        // CornerShadowLambda gets the card binding and 0 for the dark case (1 in
                        // the light case below). Any exception it throws is printed and swallowed,
                        // so the rest of the card still binds.
                        val cardStyle = CornerShadowLambda(p0, 0)
                        try {
                            cardStyle.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        (p0.mainLayout as LinearLayoutCompat).setBackgroundColor(-1)
                        (p0.cardView as CornerCutLinearLayout).setBackgroundColor(-1)
                        val cardStyle = CornerShadowLambda(p0, 1)
                        try {
                            cardStyle.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The time text starts like kind 0, from the start time or the all-day label,
                    // but the day suffixes below are relative to the day this adapter shows.
                    if (!event.getIsAllDay()) {
                        allText = DateFormatter.formatTimeMillis(context, event.startTS)
                    }
                    timeText.text = allText
                    if (event.startTS != event.endTS) {
                        val startDayCode = DateFormatter.dayCodeFromSeconds(event.startTS)
                        val endDayCode = DateFormatter.dayCodeFromSeconds(event.endTS)
                        val startDayLabel = DateFormatter.formatDayLabel(context, startDayCode, false)
                        val endDayLabel = DateFormatter.formatDayLabel(context, endDayCode, false)
                        // A day label is added only for an end that falls outside
                        // listAdapter.dayCode. Example with the adapter on day D: a timed event
                        // from 22:00 on D-1 to 01:00 on D reads "22:00 (label D-1) - 01:00". An
                        // all-day event from D to D+2 reads "allText - (label D+2)".
                        val startDaySuffix = if (startDayCode != listAdapter.dayCode) " ($startDayLabel)" else ""
                        if (!event.getIsAllDay()) {
                            val endTimeLabel = DateFormatter.formatTimeMillis(context, event.endTS)
                            val endDaySuffix = if (endDayCode != listAdapter.dayCode) " ($endDayLabel)" else ""
                            timeText.text = "${timeText.text}$startDaySuffix - $endTimeLabel$endDaySuffix"
                        } else {
                            val endDaySuffix = if (endDayCode != listAdapter.dayCode) " - ($endDayLabel)" else ""
                            timeText.text = "${timeText.text}$startDaySuffix$endDaySuffix"
                        }
                    }
                    // The flag image and its count text are shown and filled through
                    // setItemFlagOrMood only when taskFlag is non-zero, and hidden when it is
                    // zero. The nested try blocks swallow every exception, so a failed flag bind
                    // leaves the rest of the card intact.
                    try {
                        val priorityColorRes = event.taskFlag
                        try {
                            val flagView = p0.flagImage as AppCompatImageView
                            val priorityView = p0.flagCountText as CustomTextView
                            if (priorityColorRes != 0) {
                                try {
                                    ViewUtils.show(flagView)
                                    ViewUtils.show(priorityView)
                                    val priority = event.taskFlag
                                    listAdapter.setItemFlagOrMood(priority, flagView, priorityView)
                                } catch (e: Exception) {
                                }
                            } else {
                                try {
                                    ViewUtils.hide(flagView)
                                    ViewUtils.hide(priorityView)
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }
                    val checkboxTask = p0.checkboxTask as AppCompatCheckBox
                    // The click listener is attached before isChecked is assigned. Setting
                    // isChecked in code does not fire an OnClickListener, so only a user tap
                    // reaches ClickHandler, which receives the binding, event and adapter with
                    // code 4.
                    checkboxTask.setOnClickListener(ClickHandler(p0, event, listAdapter, 4))
                    val subtasksLayout = p0.subtasksLayout as LinearLayout
                    // The subtasks section shows only when the event's subTasks string is
                    // non-empty.
                    ViewUtils.setVisible(subtasksLayout, event.subTasks.length > 0)
                    checkboxTask.isChecked = event.isTaskCompleted
                    // jumpDrawablesToCurrentState skips the checkbox's transition animation. A
                    // reused card therefore shows the new checked state at once, instead of
                    // animating from the previous row's state.
                    checkboxTask.jumpDrawablesToCurrentState()
                    checkboxTask.buttonTintList = CursorUtils.colorStateList(ThemeColors.accentColor(context))
                    val stickerImage = p0.stickerImage as AppCompatImageView
                    // The sticker image is visible only for a non-empty sticker, but the bitmap is
                    // loaded and set in both cases.
                    ViewUtils.setVisible(stickerImage, event.sticker.length > 0)
                    stickerImage.setImageBitmap(ThemeAssets.loadStickerBitmap(context, event.sticker))
                    // The subtitle is cleared before the coroutine starts, so a reused card does
                    // not show the previous row's text. SubTaskCountLambda then runs later on the
                    // main dispatcher with this event and binding, in a new CoroutineScope created
                    // for each bind.
                    materialTextView4.text = ""
                    CoroutineScope(Dispatchers.Main).launch { SubTaskCountLambda(event, p0)() }
                    val progressBar = p0.progressBar as CircularProgressBar
                    progressBar.invalidate()
                    // The progress ring is reset to 0 of 100 in the accent color, with its text at
                    // "0%", before the real value is computed. A reused card therefore never shows
                    // the previous task's progress.
                    progressBar.progress = 0.0f
                    progressBar.progressMax = 100.0f
                    progressBar.progressBarColor = ThemeColors.accentColor(context)
                    progressBar.progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
                    materialTextView3.text = "0%"
                    // Progress is 100 for a completed task. Otherwise it is the completed share of
                    // subTasksList, or 0 when that list is empty. Example: 4 subtasks with 1
                    // completed give 1 * 100 / 4 = 25.0 and the label "25%". 3 subtasks with 1
                    // completed give 33.33 and "33%", because toInt truncates.
                    if (event.isTaskCompleted) {
                        progressBar.progress = 100.0f
                        progressBar.progressMax = 100.0f
                        materialTextView3.text = "100%"
                    } else if (event.subTasksList.isNotEmpty()) {
                        val subTasksList = event.subTasksList
                        val completedCount = subTasksList.count { it.isCompleted }
                        progressBar.progress = (((completedCount.toDouble() * 100.0) / subTasksList.size.toDouble())).toFloat()
                        progressBar.progressMax = 100.0f
                        materialTextView3.text = "${progressBar.progress.toInt()}%"
                    } else {
                        progressBar.progress = 0.0f
                        progressBar.progressMax = 100.0f
                        materialTextView3.text = "0%"
                    }
                    // The layout request comes after the progress and its label change, so the
                    // ring is measured and redrawn with the final values.
                    progressBar.requestLayout()
                    return
                }
                // In the event-row layout, ad rows return early from inside the ad block. The
                // title, time, description, sticker and attendee steps below therefore run only
                // for regular events.
                val l1 = EventItemBinding.bind(itemView)
                val timeText = l1.eventTime as CustomTextView
                val descText = l1.eventDescription as CustomTextView
                val titleText = l1.eventTitle as CustomTextView
                // All three texts get TEXT_ALIGNMENT_VIEW_START. Gravity is END for right-to-left
                // languages and START otherwise.
                if (isRtlLanguage(context)) {
                    timeText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    timeText.setGravity(Gravity.END)
                    titleText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    titleText.setGravity(Gravity.END)
                    descText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    descText.setGravity(Gravity.END)
                } else {
                    timeText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    timeText.setGravity(Gravity.START)
                    titleText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    titleText.setGravity(Gravity.START)
                    descText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    descText.setGravity(Gravity.START)
                }
                // The event layout is shown and the ad layout hidden first, so a view last bound
                // as an ad row returns to the event layout. An ad row flips both again below.
                val eventLayout = l1.eventLayout as LinearLayoutCompat
                ViewUtils.show(eventLayout)
                val adLayout = l1.adLayout as LinearLayoutCompat
                ViewUtils.hide(adLayout)
                val eventColor = event.color
                // The container background is tinted with the event color passed through withAlpha
                // with 0.2f.
                ViewUtils.tintDrawable(l1.eventContainer.background, CursorUtils.withAlpha(0.2f, eventColor))
                val n = listAdapter.textColor
                // Type 2 marks a native ad placeholder row
                if (event.type == 2) {
                    ViewUtils.hide(eventLayout)
                    ViewUtils.show(adLayout)
                    // NativeAds.nativeAdCache supplies the ad. When it is null, the shimmer
                    // placeholder is shown and started and the method returns, so the row stays a
                    // placeholder until it is bound again.
                    val nativeAds = NativeAds.nativeAdCache
                    val nestedBinding = l1.nativeAdView
                    if (nativeAds != null) {
                        (nestedBinding.mediaLayout as ShimmerFrameLayout).stopShimmer()
                        // In the nested binding, shimmerLayout holds the NativeAdView and
                        // mediaLayout holds the ShimmerFrameLayout. Once an ad exists, the shimmer
                        // is stopped and hidden and the ad view is shown.
                        val nativeAdView = nestedBinding.shimmerLayout as NativeAdView
                        ViewUtils.show(nativeAdView)
                        val shimmerLayout = nestedBinding.mediaLayout as ShimmerFrameLayout
                        ViewUtils.hide(shimmerLayout)
                        ViewUtils.tintDrawable(l1.eventColorBar2.background, event.color)
                        // adStartTimeView receives the headline, adEndTimeView receives the call
                        // to action in the event color, and adFrequencyRemainingView receives the
                        // body. The two plain texts use the adapter's textColor.
                        val adStartTimeView = nestedBinding.bodyText as TextView
                        adStartTimeView.setTextColor(n)
                        val adFrequencyRemainingView = nestedBinding.nestedBinding as TextView
                        adFrequencyRemainingView.setTextColor(n)
                        val adEndTimeView = nestedBinding.headlineText as TextView
                        adEndTimeView.setTextColor(event.color)
                        adStartTimeView.text = nativeAds.getHeadline()
                        adEndTimeView.text = nativeAds.getCallToAction()
                        adFrequencyRemainingView.text = nativeAds.getBody()
                        val add = nativeAds.getIcon()
                        val addIcon = nestedBinding.iconView as ImageView
                        // When the ad has an icon, its card is shown and the icon drawable is set.
                        // Without one, the icon view's width is set to 0 so it takes no space.
                        if (add != null) {
                            ViewUtils.show(nestedBinding.cardView as CardView)
                            val add2 = nativeAds.getIcon()!!
                            addIcon.setImageDrawable(add2.getDrawable())
                        } else {
                            addIcon.layoutParams.width = 0
                        }
                        // Each asset view is registered on the NativeAdView before setNativeAd is
                        // called, which is the order the Google Mobile Ads SDK expects.
                        nativeAdView.setHeadlineView(adStartTimeView)
                        nativeAdView.setCallToActionView(adEndTimeView)
                        nativeAdView.setBodyView(adFrequencyRemainingView)
                        nativeAdView.setIconView(addIcon)
                        nativeAdView.setAdChoicesView(nestedBinding.adChoicesView as AdChoicesView)
                        nativeAdView.setNativeAd(nativeAds)
                        // The call-to-action color is set again with alpha 50 through
                        // ViewUtils.setTextColorAlpha, after the ad has been bound.
                        ViewUtils.setTextColorAlpha(adEndTimeView, event.color, 50)
                        return
                    }
                    val nativeAdView2 = nestedBinding.shimmerLayout as NativeAdView
                    ViewUtils.hide(nativeAdView2)
                    val shimmerLayout2 = nestedBinding.mediaLayout as ShimmerFrameLayout
                    ViewUtils.show(shimmerLayout2)
                    shimmerLayout2.startShimmer()
                    return
                }
                titleText.text = event.title
                // Strike-through on the title follows isCompletedOrDeclined, the same rule as the
                // task card.
                ViewUtils.setStrikeThrough(titleText, CursorUtils.isCompletedOrDeclined(event))
                if (!event.getIsAllDay()) {
                    allText = DateFormatter.formatTimeMillis(context, event.startTS)
                }
                timeText.text = allText
                // Same day-suffix rules as the task card: labels only for a start or end outside
                // listAdapter.dayCode, with the " - (label)" form for all-day events.
                if (event.startTS != event.endTS) {
                    val startDayCode2 = DateFormatter.dayCodeFromSeconds(event.startTS)
                    val endDayCode2 = DateFormatter.dayCodeFromSeconds(event.endTS)
                    val startDayLabel2 = DateFormatter.formatDayLabel(context, startDayCode2, false)
                    val endDayLabel2 = DateFormatter.formatDayLabel(context, endDayCode2, false)
                    val startDaySuffix2 = if (startDayCode2 != listAdapter.dayCode) " ($startDayLabel2)" else ""
                    if (!event.getIsAllDay()) {
                        val endTimeLabel2 = DateFormatter.formatTimeMillis(context, event.endTS)
                        val endDaySuffix2 = if (endDayCode2 != listAdapter.dayCode) " ($endDayLabel2)" else ""
                        timeText.text = "${timeText.text}$startDaySuffix2 - $endTimeLabel2$endDaySuffix2"
                    } else {
                        val endDaySuffix2 = if (endDayCode2 != listAdapter.dayCode) " - ($endDayLabel2)" else ""
                        timeText.text = "${timeText.text}$startDaySuffix2$endDaySuffix2"
                    }
                }
                // In compact mode the location is shown. Otherwise the description is shown with
                // newlines turned into spaces, so it reads as one line. Either way the view is
                // hidden when the resulting text is empty.
                descText.text = if (listAdapter.isCompact) event.location else event.description.replace("\n", " ")
                ViewUtils.setVisible(descText, descText.text.length > 0)
                val checkboxSelection = l1.checkbox as CompoundButton
                // The selection checkbox is visible only in selection mode. Its checked state
                // looks up the event id converted to Int in selectedPositions, so a null id looks
                // up null.
                ViewUtils.setVisible(checkboxSelection, listAdapter.selectionMode)
                ViewUtils.tintDrawable(l1.eventColorBar.background, event.color)
                timeText.setTextColor(n)
                titleText.setTextColor(n)
                descText.setTextColor(n)
                // The checkbox is tinted with the theme text color, built with
                // ColorStateList.valueOf so the same color applies in every state.
                checkboxSelection.buttonTintList = ColorStateList.valueOf(ThemeColors.textColor(context))
                val taskIcon = l1.taskImage as ImageView
                ViewUtils.setVisible(taskIcon, event.isTask)
                // The task icon shows only for tasks. It switches between the checked and
                // unchecked drawables by completion.
                taskIcon.setImageResource(if (event.isTaskCompleted) R.drawable.ic_task_checked else R.drawable.ic_task_unchecked)
                val selectedIds2 = listAdapter.selectedPositions
                val eventId = event.id
                checkboxSelection.isChecked = selectedIds2.contains(eventId?.toInt())
                // For an event with a non-zero calDAVCalendarId and no sticker, the sticker is
                // read from preferences by importId and written back onto the event object. Later
                // binds of the same object then skip the lookup.
                if (event.calDAVCalendarId != 0 && event.sticker.length == 0) {
                    event.sticker = AppPreferences.stickerFor(getPreferences(context), event.importId)
                }
                val taskSticker = l1.taskSticker as ImageView
                // The sticker shows only outside selection mode and only for a non-empty sticker.
                // When attendees exist, the avatar block hides it again.
                ViewUtils.setVisible(taskSticker, listAdapter.selectionMode == false && event.sticker.length > 0)
                taskSticker.setImageBitmap(ThemeAssets.loadStickerBitmap(context, event.sticker))
                val attendeesLayout = l1.attendeesLayout as RelativeLayout
                ViewUtils.hide(attendeesLayout)
                // Avatars appear only outside selection mode for events with attendees. The
                // attendee list is copied before sorting, so the event's own list keeps its order.
                if (!listAdapter.selectionMode && !event.attendees.isEmpty()) {
                    ViewUtils.hide(taskSticker)
                    val list = ArrayList(event.attendees)
                    // The comparator sorts in ascending order by isMe, then the status 1, 2 and 4
                    // flags, then status. Reversing it puts the user's own attendee first, then
                    // status 1, then 2, then 4, then higher statuses before lower. Example:
                    // [status 3, status 1, isMe with status 0] becomes [isMe, status 1, status 3].
                    list.sortWith(compareBy<Attendee> { it.isMe }.thenBy { it.status == 1 }.thenBy { it.status == 2 }.thenBy { it.status == 4 }.thenBy { it.status })
                    Collections.reverse(list)
                    ViewUtils.show(attendeesLayout)
                    val img1 = l1.contactImage1 as ImageView
                    ViewUtils.show(img1)
                    // The first avatar is matched by email against the adapter's attendees list,
                    // and empty emails never match. A match supplies photoUri and name. Otherwise
                    // the avatar is built from the sorted attendee's email with no photo. Each of
                    // up to three slots repeats this linear search.
                    val iterator3 = listAdapter.attendees.iterator()
                    var attendee3: Attendee? = null
                    while (true) {
                        if (iterator3.hasNext()) {
                            val candidate = iterator3.next()
                            val attendee = candidate as Attendee
                            if (attendee.email.length > 0 && attendee.email == list[0].email) {
                                attendee3 = candidate
                                break
                            }
                        } else {
                            break
                        }
                    }
                    val attendee2 = attendee3
                    if (attendee2 != null) {
                        AvatarFactory(context).loadAvatar(attendee2.photoUri, img1, attendee2.name)
                    } else {
                        AvatarFactory(context).loadAvatar(null, img1, list[0].email)
                    }
                    val listSize = list.size
                    val img2 = l1.contactImage2 as ImageView
                    // The second avatar slot is shown only when there are at least two attendees,
                    // and hidden otherwise so a reused row does not keep a stale image.
                    if (listSize > 1) {
                        ViewUtils.show(img2)
                        val iterator4 = listAdapter.attendees.iterator()
                        var attendee5: Attendee? = null
                        while (true) {
                            if (iterator4.hasNext()) {
                                val candidate2 = iterator4.next()
                                val attendee4 = candidate2 as Attendee
                                if (attendee4.email.length > 0 && attendee4.email == list[1].email) {
                                    attendee5 = candidate2
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        val attendee6 = attendee5
                        if (attendee6 != null) {
                            AvatarFactory(context).loadAvatar(attendee6.photoUri, img2, attendee6.name)
                        } else {
                            AvatarFactory(context).loadAvatar(null, img2, list[1].email)
                        }
                    } else {
                        ViewUtils.hide(img2)
                    }
                    val listSize2 = list.size
                    val img3 = l1.contactImage3 as ImageView
                    // The third avatar slot is shown only when there are at least three attendees.
                    if (listSize2 > 2) {
                        ViewUtils.show(img3)
                        val iterator5 = listAdapter.attendees.iterator()
                        var attendee8: Attendee? = null
                        while (true) {
                            if (iterator5.hasNext()) {
                                val candidate3 = iterator5.next()
                                val attendee7 = candidate3 as Attendee
                                if (attendee7.email.length > 0 && attendee7.email == list[2].email) {
                                    attendee8 = candidate3
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        val attendee9 = attendee8
                        if (attendee9 != null) {
                            AvatarFactory(context).loadAvatar(attendee9.photoUri, img3, attendee9.name)
                        } else {
                            AvatarFactory(context).loadAvatar(null, img3, list[2].email)
                        }
                    } else {
                        ViewUtils.hide(img3)
                    }
                    val listSize3 = list.size
                    val img4 = l1.contactImage4 as FrameLayout
                    // With three or fewer attendees the overflow slot is hidden and binding ends
                    // here. With four or more, the slot shows the fixed text "3+" over a
                    // background set from the theme background and accent colors. Example: five
                    // attendees show three avatars and "3+".
                    if (listSize3 <= 3) {
                        ViewUtils.hide(img4)
                        return
                    }
                    ViewUtils.show(img4)
                    val extraBackground = l1.extraImage as ImageView
                    ViewUtils.setBackgroundColors(extraBackground, ThemeColors.backgroundColor(context), ThemeColors.accentColor(context))
                    val extraAttendees = l1.attendeeCount as TextView
                    extraAttendees.text = "3+"
                    extraAttendees.setTextColor(ThemeColors.textColor(context))
                    return
                }
                return
            }
            2 -> {
                // Kind 2 delegates to bindListItem, where owner is the item and payload the
                // adapter, the reverse of the other kinds.
                bindListItem(itemView)
                return
            }
            3 -> {
                // Kind 3 binds an EventTypeAdapter row through EventItemBinding2.bindEventType.
                // There, container is the row, colorBar is the color circle, and the field named
                // timeText is used as the options ImageView.
                val adapter = this.owner as EventTypeAdapter
                val type = this.payload as EventType
                val z = EventItemBinding2.bindEventType(itemView)
                val colorBar = z.container as LinearLayout
                val selectedIds3 = adapter.selectedIds
                val typeId = type.id
                // The row is selected when selectedIds holds the type id converted to Int; a null
                // id looks up null.
                colorBar.isSelected = selectedIds3.contains(typeId?.toInt())
                val eventTitleView = z.titleText as CustomTextView
                eventTitleView.text = type.getDisplayTitle(adapter.activity)
                val eventColorView = z.colorBar as AppCompatImageView
                val primaryColor = type.color
                // The color circle is tinted with the type color against the theme background
                // through ViewUtils.setCircleTint.
                ViewUtils.setCircleTint(eventColorView, primaryColor, ThemeColors.backgroundColor(adapter.activity))
                eventTitleView.setTextColor(ThemeColors.textColor(adapter.activity))
                val optionsView = z.timeText as ImageView
                val optionsDrawable = optionsView.drawable
                // mutate() gives this drawable its own state. The tint, the theme text color at
                // 0.5f alpha, then stays off other views drawn from the same drawable resource.
                optionsDrawable.mutate()
                optionsDrawable.setTint(CursorUtils.withAlpha(0.5f, ThemeColors.textColor(adapter.activity)))
                // Tapping the options icon goes to ClickDispatcher with code 6, the adapter and
                // this event type.
                optionsView.setOnClickListener(ClickDispatcher(6, adapter, type))
                return
            }
            else -> {
                // Kinds other than 0 to 3 reach this branch; through invoke, that is kind 4. It
                // binds a StickerAdapter cell whose payload is the sticker string.
                val adapter2 = this.owner as StickerAdapter
                val sticker = this.payload as String
                val z2 = MultiLayoutBinding.bindCancel(itemView)
                val stickerImageView = z2.secondaryView as AppCompatImageView
                val context2 = adapter2.context
                stickerImageView.setImageBitmap(ThemeAssets.loadStickerBitmap(context2, sticker))
                // Selection is keyed by sticker.hashCode(). A selected sticker gets an accent
                // background and a visible close button. Others get both background colors 0 and a
                // hidden button, so a reused cell clears its earlier selection.
                if (adapter2.selectedPositions.contains(sticker.hashCode())) {
                    ViewUtils.setBackgroundColors(stickerImageView, 0, ThemeColors.accentColor(context2))
                    ViewUtils.show(z2.adBinding as AppCompatImageView)
                } else {
                    ViewUtils.hide(z2.adBinding as AppCompatImageView)
                    ViewUtils.setBackgroundColors(stickerImageView, 0, 0)
                }
                val closeButton = z2.adBinding as AppCompatImageView
                // The close button is the binding's adBinding view. Its listener is
                // ClickDispatcher with code 9, the adapter and the whole binding.
                closeButton.setOnClickListener(ClickDispatcher(9, adapter2, z2))
                return
            }
        }
    }

    /**
     * Binds a row of EventListAdapter. owner is the ListItem and payload is the adapter, and the
     * row type is chosen by the item's runtime type. An item of any other type leaves the view
     * untouched.
     */
    fun bindListItem(itemView: View) {
        val item = this.owner as ListItem
        if (item is ListSectionDay) {
            val adapter = (this.payload as EventListAdapter)
            // Day and month headers bind straight onto the item view, so the view must be a
            // CustomTextView for those rows. The day title uses todayColor when isToday holds, and
            // normalColor otherwise.
            val textView = itemView as CustomTextView
            textView.text = item.title
            textView.setTextColor(if (item.isToday) adapter.todayColor else adapter.normalColor)
        } else if (item is ListEvent) {
            val listAdapter = (this.payload as EventListAdapter)
            // In task mode only items with a mainEvent bind a card. A ListEvent without one leaves
            // the view as it was.
            if (listAdapter.isTaskMode) {
                val mainEvent = item.mainEvent
                if (mainEvent != null) {
                    val p0 = EventCardBinding.bind(itemView)
                    val titleView = (p0.titleText as CustomTextView)
                    titleView.text = mainEvent.title
                    ViewUtils.setStrikeThrough(titleView, CursorUtils.isCompletedOrDeclined(mainEvent))
                    val timeView = (p0.timeText as CustomTextView)
                    // The all-day label, or the formatted start time, starts the time text. The
                    // suffix rules below differ from kind 1.
                    timeView.text = if (mainEvent.getIsAllDay()) listAdapter.allDayString else DateFormatter.formatTimeMillis(listAdapter.activity, mainEvent.startTS)
                    if (mainEvent.startTS != mainEvent.endTS) {
                        val startDayCode = DateFormatter.dayCodeFromSeconds(mainEvent.startTS)
                        val endDayCode = DateFormatter.dayCodeFromSeconds(mainEvent.endTS)
                        val startDayLabel = DateFormatter.formatDayLabel(listAdapter.activity, startDayCode, false)
                        val endDayLabel = DateFormatter.formatDayLabel(listAdapter.activity, endDayCode, false)
                        // Here the start day label is always appended, and the end label only when
                        // the end day differs from the start day. Example: a timed event from
                        // 09:00 to 10:00 on day D reads "09:00 (label D) - 10:00". One from 22:00
                        // on D to 01:00 on D+1 reads "22:00 (label D) - 01:00 (label D+1)".
                        val startDaySuffix = " ($startDayLabel)"
                        if (!mainEvent.getIsAllDay()) {
                            val endTimeLabel = DateFormatter.formatTimeMillis(listAdapter.activity, mainEvent.endTS)
                            val endDaySuffix = if (endDayCode != startDayCode) " ($endDayLabel)" else ""
                            timeView.text = "${timeView.text}$startDaySuffix - $endTimeLabel$endDaySuffix"
                        } else {
                            val endDaySuffix = if (endDayCode != startDayCode) " - ($endDayLabel)" else ""
                            timeView.text = "${timeView.text}$startDaySuffix$endDaySuffix"
                        }
                    }
                    // The flag views are shown and filled through bindPriorityFlag only for a
                    // non-zero taskFlag, and hidden otherwise. Exceptions at every level are
                    // swallowed.
                    try {
                        val priorityColorRes = mainEvent.taskFlag
                        try {
                            val flagView = (p0.flagImage as AppCompatImageView)
                            val priorityView = (p0.flagCountText as CustomTextView)
                            if (priorityColorRes != 0) {
                                try {
                                    ViewUtils.show(flagView)
                                    ViewUtils.show(priorityView)
                                    listAdapter.bindPriorityFlag(mainEvent.taskFlag, flagView, priorityView)
                                } catch (e: Exception) {
                                }
                            } else {
                                try {
                                    ViewUtils.hide(flagView)
                                    ViewUtils.hide(priorityView)
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }
                    val checkboxTask = (p0.checkboxTask as AppCompatCheckBox)
                    // The task checkbox listener is ClickHandler with code 5 and this adapter. It
                    // is set before isChecked, so the programmatic state change does not trigger
                    // it.
                    checkboxTask.setOnClickListener(ClickHandler(p0, mainEvent, listAdapter, 5))
                    val subtasksLayout = (p0.subtasksLayout as LinearLayout)
                    ViewUtils.setVisible(subtasksLayout, mainEvent.subTasks.length > 0)
                    checkboxTask.isChecked = mainEvent.isTaskCompleted
                    checkboxTask.jumpDrawablesToCurrentState()
                    checkboxTask.buttonTintList = CursorUtils.colorStateList(ThemeColors.accentColor(listAdapter.activity))
                    val stickerImage = (p0.stickerImage as AppCompatImageView)
                    ViewUtils.setVisible(stickerImage, mainEvent.sticker.length > 0)
                    stickerImage.setImageBitmap(ThemeAssets.loadStickerBitmap(listAdapter.activity, mainEvent.sticker))
                    val materialTextView2 = (p0.subtitleText as CustomTextView)
                    // The subtitle is cleared before SubTaskCountUpdateTask runs later inside a
                    // main-dispatcher coroutine, so a reused card does not show old text in
                    // between.
                    materialTextView2.text = ""
                    CoroutineScope(Dispatchers.Main).launch { SubTaskCountUpdateTask(mainEvent, p0).run() }
                    val progressBar = (p0.progressBar as CircularProgressBar)
                    progressBar.invalidate()
                    progressBar.progress = 0.0f
                    progressBar.progressMax = 100.0f
                    progressBar.progressBarColor = ThemeColors.accentColor(listAdapter.activity)
                    progressBar.progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
                    val materialTextView3 = (p0.commentText as CustomTextView)
                    materialTextView3.text = "0%"
                    // Progress is 100 for a completed task. When the subTasks string is non-empty,
                    // it is completed * 100 / subTasksList.size, truncated for the label (2 of 3
                    // done gives 66.67 and "66%"). Otherwise it is 0.
                    if (mainEvent.isTaskCompleted) {
                        progressBar.progress = 100.0f
                        progressBar.progressMax = 100.0f
                        materialTextView3.text = "100%"
                    } else if (mainEvent.subTasks.length > 0) {
                        val subTasksList = mainEvent.subTasksList
                        val completedCount = subTasksList.count { it.isCompleted }
                        progressBar.progress = (((completedCount.toDouble() * 100.0) / subTasksList.size.toDouble())).toFloat()
                        progressBar.progressMax = 100.0f
                        materialTextView3.text = "${progressBar.progress.toInt()}%"
                    } else {
                        progressBar.progress = 0.0f
                        progressBar.progressMax = 100.0f
                        materialTextView3.text = "0%"
                    }
                    progressBar.requestLayout()
                }
            } else {
                // The non-task path follows kind 1's event row. Title, times, color, location and
                // description come from the ListEvent itself; only the ad type, attendees and
                // sticker come from mainEvent.
                val l1 = EventItemBinding.bind(itemView)
                // The container background is the item color passed through withAlpha with 0.2f,
                // set before the ad check so ad rows get it too.
                ViewUtils.tintDrawable(l1.eventContainer.background, CursorUtils.withAlpha(0.2f, item.color))
                val eventLayout = l1.eventLayout as LinearLayoutCompat
                ViewUtils.show(eventLayout)
                val adLayout = l1.adLayout as LinearLayoutCompat
                ViewUtils.hide(adLayout)
                val activity = listAdapter.activity
                val timeView2 = (l1.eventTime as CustomTextView)
                val descText2 = (l1.eventDescription as CustomTextView)
                val titleView2 = (l1.eventTitle as CustomTextView)
                // All three texts get TEXT_ALIGNMENT_VIEW_START. Gravity is END for right-to-left
                // languages and START otherwise.
                if (isRtlLanguage(activity)) {
                    timeView2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    timeView2.setGravity(Gravity.END)
                    titleView2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    titleView2.setGravity(Gravity.END)
                    descText2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    descText2.setGravity(Gravity.END)
                } else {
                    timeView2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    timeView2.setGravity(Gravity.START)
                    titleView2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    titleView2.setGravity(Gravity.START)
                    descText2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    descText2.setGravity(Gravity.START)
                }
                // Type 2 marks a native ad placeholder row
                if (item.mainEvent != null && item.mainEvent!!.type == 2) {
                    ViewUtils.hide(eventLayout)
                    ViewUtils.show(adLayout)
                    val nativeAds = NativeAds.nativeAdCache
                    val nestedBinding = l1.nativeAdView
                    if (nativeAds != null) {
                        (nestedBinding.mediaLayout as ShimmerFrameLayout).stopShimmer()
                        val nativeAdView = nestedBinding.shimmerLayout as NativeAdView
                        ViewUtils.show(nativeAdView)
                        val shimmerLayout = nestedBinding.mediaLayout as ShimmerFrameLayout
                        ViewUtils.hide(shimmerLayout)
                        ViewUtils.tintDrawable(l1.eventColorBar2.background, item.mainEvent!!.color)
                        val adStartTimeView = nestedBinding.bodyText as TextView
                        // Ad texts use the adapter's normalColor, while the call to action uses
                        // the main event color and is set again with alpha 50 at the end.
                        adStartTimeView.setTextColor(listAdapter.normalColor)
                        val adFrequencyRemainingView = nestedBinding.nestedBinding as TextView
                        adFrequencyRemainingView.setTextColor(listAdapter.normalColor)
                        val adEndTimeView = nestedBinding.headlineText as TextView
                        adEndTimeView.setTextColor(item.mainEvent!!.color)
                        adStartTimeView.text = nativeAds.getHeadline()
                        adEndTimeView.text = nativeAds.getCallToAction()
                        adFrequencyRemainingView.text = nativeAds.getBody()
                        val add = nativeAds.getIcon()
                        val addIcon = nestedBinding.iconView as ImageView
                        if (add != null) {
                            ViewUtils.show(nestedBinding.cardView as CardView)
                            addIcon.setImageDrawable(nativeAds.getIcon()!!.getDrawable())
                        } else {
                            // Without an icon the icon view's width is set to 0, so the texts take
                            // the space.
                            addIcon.layoutParams.width = 0
                        }
                        nativeAdView.setHeadlineView(adStartTimeView)
                        nativeAdView.setCallToActionView(adEndTimeView)
                        nativeAdView.setBodyView(adFrequencyRemainingView)
                        nativeAdView.setIconView(addIcon)
                        nativeAdView.setAdChoicesView(nestedBinding.adChoicesView as AdChoicesView)
                        nativeAdView.setNativeAd(nativeAds)
                        ViewUtils.setTextColorAlpha(adEndTimeView, item.mainEvent!!.color, 50)
                    } else {
                        val nativeAdView2 = nestedBinding.shimmerLayout as NativeAdView
                        ViewUtils.hide(nativeAdView2)
                        val shimmerLayout2 = nestedBinding.mediaLayout as ShimmerFrameLayout
                        ViewUtils.show(shimmerLayout2)
                        shimmerLayout2.startShimmer()
                    }
                } else {
                    titleView2.text = item.title
                    // The title is struck through when the task is completed or the attendee
                    // invite was declined.
                    ViewUtils.setStrikeThrough(titleView2, if (item.isTaskCompleted) true else item.isAttendeeInviteDeclined)
                    timeView2.text = if (item.isAllDay) listAdapter.allDayString else DateFormatter.formatTimeMillis(activity, item.startTS)
                    // As in kind 0: " - end" is added for timed events, and the end day's full
                    // name in parentheses when the end is on another day code.
                    if (item.startTS != item.endTS) {
                        if (!item.isAllDay) {
                            val endTimeLabel2 = DateFormatter.formatTimeMillis(activity, item.endTS)
                            timeView2.text = "${timeView2.text} - $endTimeLabel2"
                        }
                        val startDayCode2 = DateFormatter.dayCodeFromSeconds(item.startTS)
                        val endDayCode2 = DateFormatter.dayCodeFromSeconds(item.endTS)
                        if (startDayCode2 != endDayCode2) {
                            val endDayLabel2 = DateFormatter.formatDayFullName(endDayCode2)
                            timeView2.text = "${timeView2.text} ($endDayLabel2)"
                        }
                    }
                    // When replaceDescription is set the location is shown. Otherwise the description is
                    // shown with newlines replaced by spaces, and it stays hidden when empty or
                    // when showDescription is off.
                    descText2.text = if (listAdapter.replaceDescription) item.location else item.description.replace("\n", " ")
                    // This visibility is replaced further down once showWeekNumbers is read. The
                    // final rule hides the description whenever the countdown is shown.
                    ViewUtils.setVisible(descText2, listAdapter.showDescription && descText2.text.length > 0)
                    ViewUtils.tintDrawable(l1.eventColorBar.background, item.color)
                    // The color starts as normalColor. Timed events with a start or end after
                    // currentTimestamp get todayColor only while running. Example with now 1000:
                    // an event from 900 to 1100 gets todayColor, one from 1200 to 1300 keeps
                    // normalColor. All-day and ended events go to the else branch.
                    var colorToUse = listAdapter.normalColor
                    val todayColor = listAdapter.todayColor
                    val now = listAdapter.currentTimestamp
                    if (!item.isAllDay && (item.startTS > now || item.endTS > now)) {
                        // Highlight events that are running right now
                        if (item.startTS <= now && item.endTS >= now) {
                            colorToUse = todayColor
                        }
                    } else {
                        // In the else branch, only an all-day event whose start day code equals
                        // now's day code gets todayColor; ended timed events keep normalColor.
                        if (item.isAllDay && DateFormatter.dayCodeFromSeconds(item.startTS) == DateFormatter.dayCodeFromSeconds(now)) {
                            colorToUse = todayColor
                        }
                        // Completed tasks are dimmed when dimCompletedTasks is set, and other
                        // events when showDeclinedEvents is set and isPastEvent holds. Dimming
                        // applies withAlpha with 0.5f to the color already chosen.
                        val isDimmed = if (item.isTask) {
                            listAdapter.dimCompletedTasks && item.isTaskCompleted
                        } else {
                            listAdapter.showDeclinedEvents && item.isPastEvent
                        }
                        if (isDimmed) {
                            colorToUse = CursorUtils.withAlpha(0.5f, colorToUse)
                        }
                    }
                    val showWeekNumbers = listAdapter.showWeekNumbers
                    // When showWeekNumbers is on, the countdown takes the description's place: the
                    // description is hidden and the countdown shown.
                    ViewUtils.setVisible(descText2, !showWeekNumbers && listAdapter.showDescription && descText2.text.length > 0)
                    val countDownTextView = l1.countDown as TextView
                    ViewUtils.setVisible(countDownTextView, showWeekNumbers)
                    // startTS is in seconds, so it is multiplied by 1000 for the Joda DateTime
                    // millisecond constructor. Example: startTS 86400 gives DateTime(86400000).
                    // The label is daysUntil followed by " D", and it is set even when the
                    // countdown is hidden.
                    countDownTextView.text = "${ColorUtils.daysUntil(DateTime(item.startTS * 1000))} D"
                    countDownTextView.setTextColor(item.color)
                    timeView2.setTextColor(colorToUse)
                    titleView2.setTextColor(colorToUse)
                    descText2.setTextColor(colorToUse)
                    val taskIcon = l1.taskImage as ImageView
                    // The task icon takes the same final color as the texts, dimming included.
                    ViewUtils.tintImage(taskIcon, colorToUse)
                    ViewUtils.setVisible(taskIcon, item.isTask)
                    val attendeesLayout2 = l1.attendeesLayout as RelativeLayout
                    ViewUtils.hide(attendeesLayout2)
                    val listAttendees = item.mainEvent?.attendees
                    // A missing mainEvent counts as having no attendees, so the row goes straight
                    // to the sticker step.
                    val hasAttendees = listAttendees != null && !listAttendees.isEmpty()
                    val taskSticker = l1.taskSticker as ImageView
                    if (hasAttendees) {
                        ViewUtils.hide(taskSticker)
                        // The attendees are copied, sorted and reversed as in kind 1, so the
                        // user's own attendee comes first, then status 1, 2 and 4.
                        val list = ArrayList(item.mainEvent!!.attendees)
                        list.sortWith(compareBy<Attendee> { it.isMe }.thenBy { it.status == 1 }.thenBy { it.status == 2 }.thenBy { it.status == 4 }.thenBy { it.status })
                        Collections.reverse(list)
                        ViewUtils.show(attendeesLayout2)
                        val img1 = l1.contactImage1 as ImageView
                        ViewUtils.show(img1)
                        // Avatar matching here walks listAdapter.sectionItems and casts each entry
                        // to Attendee. A match needs a non-empty email equal to the sorted
                        // attendee's email. Without a match, the avatar is drawn from the email
                        // alone.
                        val iterator3 = listAdapter.sectionItems.iterator()
                        var attendee3: Attendee? = null
                        while (true) {
                            if (iterator3.hasNext()) {
                                val candidate = iterator3.next()
                                val attendee = candidate as Attendee
                                if (attendee.email.length > 0 && attendee.email == list[0].email) {
                                    attendee3 = candidate
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        val attendee2 = attendee3
                        if (attendee2 != null) {
                            AvatarFactory(activity).loadAvatar(attendee2.photoUri, img1, attendee2.name)
                        } else {
                            AvatarFactory(activity).loadAvatar(null, img1, list[0].email)
                        }
                        val listSize = list.size
                        val img2 = l1.contactImage2 as ImageView
                        // The second and third slots are shown only for more than one and more
                        // than two attendees, and hidden otherwise so reused rows drop old
                        // avatars.
                        if (listSize > 1) {
                            ViewUtils.show(img2)
                            val iterator4 = listAdapter.sectionItems.iterator()
                            var attendee5: Attendee? = null
                            while (true) {
                                if (iterator4.hasNext()) {
                                    val candidate2 = iterator4.next()
                                    val attendee4 = candidate2 as Attendee
                                    if (attendee4.email.length > 0 && attendee4.email == list[1].email) {
                                        attendee5 = candidate2
                                        break
                                    }
                                } else {
                                    break
                                }
                            }
                            val attendee6 = attendee5
                            if (attendee6 != null) {
                                AvatarFactory(activity).loadAvatar(attendee6.photoUri, img2, attendee6.name)
                            } else {
                                AvatarFactory(activity).loadAvatar(null, img2, list[1].email)
                            }
                        } else {
                            ViewUtils.hide(img2)
                        }
                        val listSize2 = list.size
                        val img3 = l1.contactImage3 as ImageView
                        if (listSize2 > 2) {
                            ViewUtils.show(img3)
                            val iterator5 = listAdapter.sectionItems.iterator()
                            var attendee8: Attendee? = null
                            while (true) {
                                if (iterator5.hasNext()) {
                                    val candidate3 = iterator5.next()
                                    val attendee7 = candidate3 as Attendee
                                    if (attendee7.email.length > 0 && attendee7.email == list[2].email) {
                                        attendee8 = candidate3
                                        break
                                    }
                                } else {
                                    break
                                }
                            }
                            val attendee9 = attendee8
                            if (attendee9 != null) {
                                AvatarFactory(activity).loadAvatar(attendee9.photoUri, img3, attendee9.name)
                            } else {
                                AvatarFactory(activity).loadAvatar(null, img3, list[2].email)
                            }
                        } else {
                            ViewUtils.hide(img3)
                        }
                        val listSize3 = list.size
                        val img4 = l1.contactImage4 as FrameLayout
                        // Attendee rows return here or after the "3+" overflow label. The sticker
                        // step below therefore runs only for rows without attendees, and the
                        // sticker stays hidden on attendee rows.
                        if (listSize3 <= 3) {
                            ViewUtils.hide(img4)
                            return
                        }
                        ViewUtils.show(img4)
                        val extraBackground = l1.extraImage as ImageView
                        ViewUtils.setBackgroundColors(extraBackground, ThemeColors.backgroundColor(activity), ThemeColors.accentColor(activity))
                        val extraAttendees = l1.attendeeCount as TextView
                        extraAttendees.text = "3+"
                        extraAttendees.setTextColor(ThemeColors.textColor(activity))
                        return
                    }
                    if (item.mainEvent != null) {
                        // As in kind 1, a CalDAV event with no sticker gets one from preferences
                        // by importId, written back onto the main event.
                        if (item.mainEvent!!.calDAVCalendarId != 0 && item.mainEvent!!.sticker.length == 0) {
                            item.mainEvent!!.sticker = AppPreferences.stickerFor(getPreferences(activity), item.mainEvent!!.importId)
                        }
                        ViewUtils.setVisible(taskSticker, item.mainEvent!!.sticker.length > 0)
                        taskSticker.setImageBitmap(ThemeAssets.loadStickerBitmap(activity, item.mainEvent!!.sticker))
                    } else {
                        // Without a mainEvent there is no sticker to show, so the image is hidden
                        // to clear any value from a reused view.
                        ViewUtils.hide(taskSticker)
                    }
                }
            }
        } else if (item is ListSectionMonth) {
            val textView2 = itemView as CustomTextView
            textView2.text = item.title
            // Month headers always use the adapter's todayColor, unlike day headers, which choose
            // by isToday.
            textView2.setTextColor((this.payload as EventListAdapter).todayColor)
        }
    }

    /**
     * For kinds 0 to 4, obj1 must be the item View and obj2 a Number holding the position. Any
     * other kind treats the pair as a color-picker result, with obj1 a Boolean confirmation and
     * obj2 the chosen color. The call always returns Unit.
     */
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        when (this.kind) {
            0, 1, 2, 3, 4 -> {
                bindItemView((obj2 as Number).toInt(), obj1 as View)
            }
            else -> {
                // The chosen color is applied only when the Boolean is true. It is stored on the
                // EventTypeDialog's eventType, which must be non-null then or !! throws, and the
                // ColorPickerBinding's preview is refreshed through updateTypeColor.
                val booleanValue = obj1 as Boolean
                val intValue = (obj2 as Number).toInt()
                if (booleanValue) {
                    val optionsAdapter = (this.owner as EventTypeDialog)
                    val eventType = optionsAdapter.eventType
                    eventType!!.color = intValue
                    optionsAdapter.updateTypeColor((this.payload as ColorPickerBinding).preview)
                }
            }
        }
        return Unit
    }
}
