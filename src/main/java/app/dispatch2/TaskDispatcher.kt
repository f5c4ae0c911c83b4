/*
 * Fills calendar screens with data that has already been loaded. The caller builds a Runnable from
 * three positional values and an integer kind. Its run method picks one branch, casts the values,
 * and writes them into the activity, fragment, dialog or binding it was given. The branches fill
 * the holiday country list, refresh a monthly widget preview, tint an event type's color and title
 * in the editor and details sheets, style an import row, build the picker's radio buttons, and
 * update a month-day label and grid. Nothing is kept between runs; each branch changes only the
 * objects it was handed, such as the activity's days or the picker's hasChanged flag.
 */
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
     * 4 and 6 to 11 are the app's; the others are library code (TaskDispatcherLibrary.kt, not built), and
     * so is 5, whose month grid no screen has.
     */
    override fun run() {
        // Any kind other than 4 and 6 to 11 matches no branch, so run returns without touching any
        // view.
        when (kind) {
            4 -> {
                val binding = first as HolidayBinding
                val activity = second as EasyAddHolidayActivity
                val data = third as LinkedHashMap<String, String>

                val adapter = CountryListAdapter(activity, data)
                binding.countryList.adapter = adapter
                // The adapter receives the whole map, but the list is shown only when the map has
                // at least one entry, so an empty map leaves the list hidden.
                if (data.size > 0) ViewUtils.show(binding.countryList)
                else ViewUtils.hide(binding.countryList)
            }

            6 -> {
                val activity: EasyWidgetMonthlyConfigureActivity = first as EasyWidgetMonthlyConfigureActivity
                val monthlyEvents: ArrayList<DayMonthly> = second as ArrayList<DayMonthly>
                val monthValue: String = third as String

                // The days list and the month title are both set on the activity before refresh is
                // called, so both already hold the new month when refresh runs.
                activity.days = monthlyEvents
                activity.binding.monthCalendar.monthTitle.text = monthValue
                activity.refresh()
            }

            7 -> {
                val currentEventType = first as EventType?
                val addEventBottomSheet = second as AddEventBottomSheet
                val eventDetailsBinding = third as EventEditorBinding
                // A null event type ends run here, after the casts, so no color or title changes;
                // the other two values must still have the expected types, or a cast above fails
                // first.
                if (currentEventType == null) return
                val color = currentEventType.color

                addEventBottomSheet.applyEventColor(color)
                addEventBottomSheet.binding.adBinding.topEventType.setTextColor(
                    currentEventType.color
                )
                eventDetailsBinding.tvEventType.setTextColor(currentEventType.color)

                // The same color value is used for the sheet, its top label, the type text and the
                // icon tint, so all four match.
                val colorFilter = currentEventType.color
                eventDetailsBinding.eventTypeImage.setColorFilter(colorFilter)
                // Both labels get the same display title, resolved with the sheet's context.
                eventDetailsBinding.tvEventType.text = currentEventType.getDisplayTitle(addEventBottomSheet.requireContext())
                eventDetailsBinding.topEventType.text = currentEventType.getDisplayTitle(addEventBottomSheet.requireContext())

                // The image and the color swatch are made visible only after their tint and text
                // are set.
                ViewUtils.show(eventDetailsBinding.eventTypeImage)
                ViewUtils.show(eventDetailsBinding.eventColor)
            }

            8 -> {
                val currentEventType = first as EventType?
                val previewEventBottomSheetDialog = second as EventDetailsFragment
                val eventDetailsBinding = third as EventDetailsBinding
                // As in kind 7, a null type stops here before any view is changed.
                if (currentEventType == null) return
                // The tint goes through a function on the fragment's companion that takes the
                // fragment as an argument; the text color goes to the fragment's own binding,
                // while the title goes to the binding passed as third.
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

                // The importer's activity supplies both the title's localized text and the theme
                // background color that is passed alongside the event color.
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

                // Buttons are added in this order: every local type, then the optional
                // add-new-type entry, then the system types; when the add-new entry is present, it
                // is last in the local group.
                for (eventType in localEventTypes) {
                    eventTypePickerDialog.addTypeRadioButton(
                        eventType,
                        eventTypePickerDialog.localRadioGroup
                    )
                }
                if (eventTypePickerDialog.allowTypeChange) {
                    // This placeholder type uses the dialog's noEventTypeId, the add-new-type
                    // string and the theme primary color, with 0 as its fourth value; here it is
                    // only shown as a choice and never stored.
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
                // System types are skipped entirely unless isSystemAllowed is true, even if the
                // list is non-empty.
                if (eventTypePickerDialog.isSystemAllowed) {
                    for (eventType in systemEventTypes) {
                        eventTypePickerDialog.addTypeRadioButton(
                            eventType,
                            eventTypePickerDialog.systemRadioGroup
                        )
                    }
                }

                // hasChanged is set and text colors are applied only after every button has been
                // added.
                eventTypePickerDialog.hasChanged = true
                val scrollView = eventTypePickerDialog.binding.dialogRadioHolder
                eventTypePickerDialog.activity.let { ThemeColors.applyTextColors(it, scrollView) }
            }

            11 -> {
                val dayAdapter = first as MonthDayFragment
                val monthlyEvents = second as ArrayList<DayMonthly>
                val monthValue = third as String

                val monthTitleText = dayAdapter.binding.monthDaySelectedDayLabel
                monthTitleText.text = monthValue
                // The content description copies the text just set, so accessibility services read
                // the same month label.
                monthTitleText.contentDescription = monthTitleText.text

                // The null check on activity guards the requireActivity call inside the block, so
                // the color is set only while the fragment has an activity.
                dayAdapter.activity?.let {
                    val res = dayAdapter.requireActivity()
                    monthTitleText.setTextColor(
                        ThemeColors.titleTextColor(res)
                    )
                }

                // secondAux is cast to CustomMonthViewWrapper, so the layout must hold that view
                // type there; updateDays receives the new days, true, and a SwitchLambda built
                // from this fragment with kind 5.
                val customMonthViewWrapper = dayAdapter.binding.secondAux as CustomMonthViewWrapper
                customMonthViewWrapper.updateDays(monthlyEvents, true, SwitchLambda(dayAdapter, 5))
            }

        }
    }
}
