package app.dispatch2

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.calendar.actions.addMonthlyEventViews
import app.calendar.actions.getPreferences
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.calendar.ui.MonthDayFragment
import app.calendar.viewutils.ViewUtils
import app.dialogs.EventTypePickerDialog
import app.dialogs.EventsImporter
import app.dialogs.SwitchLambda
import app.ui.CountryListAdapter
import app.ui.binding.EventBinding
import app.ui.binding.EventDetailsBinding
import app.ui.binding.EventEditorBinding
import app.ui.binding.HolidayBinding
import app.ui.binding.MultiLayoutBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomMonthViewWrapper
import theme.ThemeColors
import utils.CursorUtils

/**
 * Runs one of several deferred actions, chosen by [kind], on up to three captured arguments.
 */
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each branch casts first, second and third to the types that kind expects, so a caller
     * passing arguments in another order or of other types gets a ClassCastException here. Kinds
     * 4 to 11 are the app's; the others are library code (TaskDispatcherLibrary.kt, not built).
     */
    override fun run() {
        when (kind) {
            4 -> {
                val binding = first as HolidayBinding
                val activity = second as EasyAddHolidayActivity
                val data = third as LinkedHashMap<String, String>

                val adapter = CountryListAdapter(activity, data)
                binding.countryList.adapter = adapter
                // An empty country map hides the list instead of showing an empty one.
                if (data.size > 0) ViewUtils.show(binding.countryList)
                else ViewUtils.hide(binding.countryList)
            }

            5 -> {
                val activity = first as EasyWidgetMonthAndDayConfigureActivity
                val monthlyEvents = second as ArrayList<DayMonthly>
                val monthValue = third as String

                // The events are stored on the activity first, and the rest of this branch reads
                // them back from there.
                activity.events = monthlyEvents

                activity.monthDayHelper.value.monthTitle.text = monthValue
                val events = activity.events!!
                val dayCount = events.size
                val binding = activity.binding.monthCalendar
                val res = activity.resources
                val isShowWeekNumberEnabled = getPreferences(activity).weekNumbersEnabled()

                // dayIndex walks every entry of events and picks a layout from allDailyLayouts,
                // which holds 42 slots (6 rows of 7). More than 42 entries would throw
                // IndexOutOfBoundsException, and fewer leave the trailing slots untouched.
                var dayIndex = 0
                if (isShowWeekNumberEnabled) {
                    (binding.weekNumberHeader.weekNum as TextView).setTextColor(activity.textColor)
                    ViewUtils.show(binding.weekNumberHeader.weekNum as TextView)

                    val weekSlots = listOf(
                        binding.weekNumber0,
                        binding.weekNumber1,
                        binding.weekNumber2,
                        binding.weekNumber3,
                        binding.weekNumber4,
                        binding.weekNumber5
                    )
                    // Reads events at indices 3, 10, 17, 24, 31 and 38, so with week numbers on,
                    // events must hold at least 39 entries. For example, row 2 takes its number
                    // from events[17].
                    for (i in weekSlots.indices) {
                        // the middle day of each row decides the week number
                        val weekNum = events[i * 7 + 3].weekOfYear
                        weekSlots[i].text = "$weekNum:"
                        weekSlots[i].setTextColor(activity.textColor)
                        ViewUtils.show(weekSlots[i])
                    }
                }

                // The density is truncated to an Int, so 2.625 becomes 2 and 0.75 becomes 0. The
                // event views are then sized with that whole number.
                val pixelPerDP = res.displayMetrics.density.toInt()
                val allDailyLayouts = listOf(

                    binding.day0, binding.day1,
                    binding.day2, binding.day3, binding.day4,

                    binding.day5, binding.day6, binding.day7, binding.day8, binding.day9,
                    binding.day10, binding.day11, binding.day12, binding.day13, binding.day14,
                    binding.day15, binding.day16, binding.day17, binding.day18, binding.day19,
                    binding.day20, binding.day21, binding.day22, binding.day23,
                    binding.day24, binding.day25, binding.day26, binding.day27,
                    binding.day28, binding.day29, binding.day30, binding.day31, binding.day32,

                    binding.day33, binding.day34, binding.day35, binding.day36,
                    binding.day37, binding.day38, binding.day39,
                    binding.day40, binding.day41
                )

                while (dayIndex < dayCount) {
                    val item = events[dayIndex]

                    // Weekend colour is used only when the preference is on and the day is a
                    // weekend. Otherwise the activity's normal text colour is used.
                    val textColor: Int =
                        if (getPreferences(activity).weekendHighlightEnabled() && item.isWeekend) getPreferences(
                            activity
                        ).weekendColor()
                        else activity.textColor

                    val dayLayout = allDailyLayouts[dayIndex]
                    // Clears the slot first so that filling the grid again replaces its views
                    // instead of adding a second day number below the old one.
                    dayLayout.removeAllViews()
                    // Days from the neighbouring months keep their colour at 25% alpha. This fades
                    // them while weekend colouring still applies.
                    val dayNumberTextColor = if (!item.isThisMonth) {
                        CursorUtils.adjustAlpha(0.25f, textColor)
                    } else textColor

                    val dayMonthlyNumber = MultiLayoutBinding.inflateDayMonthlyNumber(
                        activity.layoutInflater
                    )
                    // Makes the day number wrap its content in both directions before it is added
                    // to the slot.
                    dayMonthlyNumber.relativeRoot.layoutParams =
                        LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    dayLayout.addView(dayMonthlyNumber.relativeRoot)

                    val daySelectedMarker = dayMonthlyNumber.dayMonthlyNumberBackground as ImageView
                    ViewUtils.showIf(daySelectedMarker, item.isToday)

                    val dayNumberTextView = dayMonthlyNumber.trailingView as TextView
                    dayNumberTextView.setTextColor(dayNumberTextColor)
                    dayNumberTextView.text = item.value.toString()
                    dayNumberTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

                    // This must come after the plain colour is set above. Today's number is
                    // recoloured to contrast with the primary-coloured marker that was just shown.
                    if (item.isToday) {
                        daySelectedMarker.setColorFilter(ThemeColors.primaryColor(activity))
                        dayNumberTextView.setTextColor(CursorUtils.contrastColor(ThemeColors.primaryColor(activity)))
                    }
                    addMonthlyEventViews(
                        dayLayout.context,
                        item,
                        dayLayout,
                        dayLayout.resources,
                        pixelPerDP
                    )

                    dayIndex++
                }
            }

            6 -> {
                val activity: EasyWidgetMonthlyConfigureActivity = first as EasyWidgetMonthlyConfigureActivity
                val monthlyEvents: ArrayList<DayMonthly> = second as ArrayList<DayMonthly>
                val monthValue: String = third as String

                // The days and title are stored before refresh() is called, so the refresh draws
                // the new month.
                activity.days = monthlyEvents
                activity.binding.monthCalendar.monthTitle.text = monthValue
                activity.refresh()
            }

            7 -> {
                val currentEventType = first as EventType?
                val addEventBottomSheet = second as AddEventBottomSheet
                val eventDetailsBinding = third as EventEditorBinding
                // A null event type leaves the sheet untouched. None of the colour or title
                // updates below run.
                if (currentEventType == null) return
                val color = currentEventType.color

                addEventBottomSheet.applyEventColor(color)
                addEventBottomSheet.binding.adBinding.topEventType.setTextColor(
                    currentEventType.color
                )
                eventDetailsBinding.tvEventType.setTextColor(currentEventType.color)

                val colorFilter = currentEventType.color
                eventDetailsBinding.eventTypeImage.setColorFilter(colorFilter)
                eventDetailsBinding.tvEventType.text = currentEventType.getDisplayTitle(addEventBottomSheet.requireContext())
                eventDetailsBinding.topEventType.text = currentEventType.getDisplayTitle(addEventBottomSheet.requireContext())

                ViewUtils.show(eventDetailsBinding.eventTypeImage)
                ViewUtils.show(eventDetailsBinding.eventColor)
            }

            8 -> {
                val currentEventType = first as EventType?
                val previewEventBottomSheetDialog = second as EventDetailsFragment
                val eventDetailsBinding = third as EventDetailsBinding
                // As in kind 7, a null event type means nothing is tinted or retitled.
                if (currentEventType == null) return
                EventDetailsFragment.tintEventColor(
                    previewEventBottomSheetDialog,
                    currentEventType.color
                )
                previewEventBottomSheetDialog.binding.content.tvEventType.setTextColor(
                    currentEventType.color
                )
                eventDetailsBinding.tvEventType.text = currentEventType.getDisplayTitle(previewEventBottomSheetDialog.requireContext())
                ViewUtils.show(eventDetailsBinding.eventColor)
            }

            9 -> {
                val binding = first as EventBinding
                val eventType = second as EventType
                val eventsImporter = third as EventsImporter

                binding.title.text = eventType.getDisplayTitle(eventsImporter.activity)
                ViewUtils.setColorWithBackground(
                    binding.importEventTypeColor,
                    eventType.color,
                    ThemeColors.backgroundColor(eventsImporter.activity)
                )
            }

            10 -> {
                val localEventTypes = first as List<EventType>
                val eventTypePickerDialog = second as EventTypePickerDialog
                val systemEventTypes = third as List<EventType>

                for (eventType in localEventTypes) {
                    eventTypePickerDialog.addTypeRadioButton(
                        eventType,
                        eventTypePickerDialog.localRadioGroup
                    )
                }
                // The "add new type" entry uses noEventTypeId and the primary colour. It is added
                // after the local types and before any system types, which matches the order the
                // radio buttons appear in.
                if (eventTypePickerDialog.allowTypeChange) {
                    val noEventType = EventType(
                        eventTypePickerDialog.noEventTypeId,
                        eventTypePickerDialog.activity.getString(R.string.add_new_type),
                        ThemeColors.primaryColor(eventTypePickerDialog.activity),
                        0
                    )
                    eventTypePickerDialog.addTypeRadioButton(
                        noEventType,
                        eventTypePickerDialog.localRadioGroup
                    )
                }
                // System types are listed only when the dialog allows them. Otherwise
                // systemEventTypes is ignored.
                if (eventTypePickerDialog.isSystemAllowed) {
                    for (eventType in systemEventTypes) {
                        eventTypePickerDialog.addTypeRadioButton(
                            eventType,
                            eventTypePickerDialog.systemRadioGroup
                        )
                    }
                }

                // Set only after every radio button has been added.
                eventTypePickerDialog.hasChanged = true
                val scrollView = eventTypePickerDialog.binding.dialogRadioHolder
                // Text colours are applied after all buttons exist, so the newly added ones are
                // coloured too.
                eventTypePickerDialog.activity.let { ThemeColors.applyTextColors(it, scrollView) }
            }

            11 -> {
                val dayAdapter = first as MonthDayFragment
                val monthlyEvents = second as ArrayList<DayMonthly>
                val monthValue = third as String

                val monthTitleText = dayAdapter.binding.monthDaySelectedDayLabel
                monthTitleText.text = monthValue
                // The content description repeats the title so screen readers announce the same
                // month that is shown.
                monthTitleText.contentDescription = monthTitleText.text

                // requireActivity() throws when the fragment is not attached, so the title colour
                // is set only while an activity is present. The title text itself is always
                // updated.
                dayAdapter.activity?.let {
                    val res = dayAdapter.requireActivity()
                    monthTitleText.setTextColor(
                        ThemeColors.titleTextColor(res)
                    )
                }

                val customMonthViewWrapper = dayAdapter.binding.secondAux as CustomMonthViewWrapper
                customMonthViewWrapper.updateDays(monthlyEvents, true, SwitchLambda(dayAdapter, 5))
            }

        }
    }
}
