/*
 * Feeds a collection widget with event rows. onDataSetChanged rereads settings, derives a range in
 * seconds from the intent and asks the event repository for events. The fetched result goes,
 * together with this factory, to app.calendar.callbacks2.CallbackLambda with kind 19. getCount and
 * getViewAt read only the events list, so rows exist only for what that list holds when the widget
 * asks. Each row carries a fill-in intent that opens EasyStartActivity for its event.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.calendar.helpers.DateFormatter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.models.Event
import app.calendar.callbacks2.CallbackLambda
import com.example.easycalendar.models.ListItem
import app.calendar.actions.getEventRepository
import app.calendar.actions.getFontSize
import app.calendar.actions.getPreferences
import app.calendar.actions.updateAllWidgets
import app.calendar.viewutils.adjustAlpha
import app.widget.ColorUtils
import org.joda.time.DateTime

/**
 * Supplies widget rows, in start order, for one day's events (SELECTED_DATE, today if absent) or for
 * a month's (SELECTED_MONTH__IN_MILLIS, the month widgets and the event list widget).
 */
class EventWidgetFactory(val context: Context, val intent: Intent) : RemoteViewsService.RemoteViewsFactory {
	val allDayLabel: String = context.resources.getString(R.string.all_day)
	/**
	 * The list that getCount and getViewAt index directly.
	 */
	var events = ArrayList<Event>()
	var sections = ArrayList<ListItem>()
	/**
	 * Set from getFontSize in init and on every applySettings call, then applied to each row
	 * title.
	 */
	var textSize: Float

	init {
		adjustAlpha(0.5f, context.getPreferences().primaryColor)
		context.getPreferences().widgetDisplayMode
		context.getPreferences().widgetLayoutMode
		context.getPreferences().showAllDay
		context.getPreferences().showTime
		textSize = context.getFontSize()
		context.resources.getDimension(R.dimen.small_margin)
		context.resources.getDimension(R.dimen.normal_margin)
		applySettings()
	}

	/**
	 * Of the values read here, only the font size is kept, in textSize.
	 */
	fun applySettings() {
		adjustAlpha(0.5f, context.getPreferences().primaryColor)
		context.getPreferences().widgetDisplayMode
		context.getPreferences().widgetLayoutMode
		context.getPreferences().showAllDay
		context.getPreferences().showTime
		textSize = context.getFontSize()
    }

	override fun onCreate() {
        context.updateAllWidgets()
	}

	override fun onDataSetChanged() {
		applySettings()
		// the day to show comes from the intent, today if none was given
		val selectedDay = DateTime().withMillis(intent.getLongExtra("SELECTED_DATE", DateTime().millis))
		// A value of 0 means no month was passed, so the single-day range is used.
		val month = intent.getLongExtra("SELECTED_MONTH__IN_MILLIS", 0L)
		// Bounds are whole seconds covering the selected local day (or month), both ends included.
		// On a 24-hour day endDayTS is startDayTS + 86399.
		val first = if (month != 0L) DateTime(month).withDayOfMonth(1).withTimeAtStartOfDay() else selectedDay.withTimeAtStartOfDay()
		val startDayTS = first.millis / 1000
		// Example: for a 31-day month with no clock change, endDayTS is startDayTS + 2678399.
		val endDayTS = (if (month != 0L) first.plusMonths(1) else first.plusDays(1)).millis / 1000 - 1

		context.getEventRepository().fetchEventsSync(startDayTS, endDayTS, -1L, true, "", false, false, false) {
			CallbackLambda(this, 19)(it)
		}
	}

	override fun getLoadingView(): RemoteViews? {
		return null
	}

	override fun getViewAt(position: Int): RemoteViews {
		val packageName = context.packageName
		val remoteView = RemoteViews(packageName, R.layout.day_list_item_widget)
        val event = events[position]

        remoteView.setInt(R.id.event_item_color_bar, "setBackgroundColor", event.color)
        remoteView.setTextViewText(R.id.event_item_title, event.title)
		remoteView.setFloat(R.id.event_item_title, "setTextSize", textSize)

		var timeString = if (event.getIsAllDay()) allDayLabel else DateFormatter.formatTimeMillis(context, event.startTS)
        val endTimeString = DateFormatter.formatTimeMillis(context, event.endTS)
        // An event whose start equals its end shows only its start text. Otherwise a timed event
        // becomes "start - end", while an all-day event keeps the label. Either kind gets the end
        // day's full name in parentheses when the two day codes differ.
        if (event.startTS != event.endTS) {
			if (!event.getIsAllDay()) {
                timeString = "$timeString - $endTimeString"
			}

			val startDayCode = DateFormatter.dayCodeFromSeconds(event.startTS)
            val endDayCode = DateFormatter.dayCodeFromSeconds(event.endTS)
            if (startDayCode != endDayCode) {
				timeString = "$timeString (${DateFormatter.formatDayFullName(endDayCode)})"
			}
		}

		// time or date and time
		remoteView.setTextViewText(R.id.event_item_time, timeString)

		// The bar uses the event color as is, and the row behind it uses a lightened version.
		remoteView.setInt(R.id.event_item_holder, "setBackgroundColor", ColorUtils.INSTANCE.lightenColor(event.color))

		// The collection merges this fill-in intent into its pending intent template when the row
		// is tapped. EVENT_TYPE is true for anything that is not a task.
		val fillInIntent = Intent(context, EasyStartActivity::class.java)
		fillInIntent.action = "fromNotification"
		fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		fillInIntent.putExtra("event_id", event.id)
        fillInIntent.putExtra("EVENT_TYPE", !event.isTask())
        fillInIntent.putExtra("event_occurrence_ts", event.startTS)
		remoteView.setOnClickFillInIntent(R.id.event_item_holder, fillInIntent)

		return remoteView
	}

	override fun getViewTypeCount() = 3

	/**
	 * Ids are row positions, so an id names a slot, not a particular event.
	 */
	override fun getItemId(position: Int) = position.toLong()

	override fun onDestroy() {
	}

	override fun getCount() = events.size

	override fun hasStableIds() = true
}
