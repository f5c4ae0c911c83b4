/*
 * Shows an event reminder as a full-width card in a system overlay window at the top of the
 * screen, and wires up its buttons. The card's root view is stored in the shared cache map under
 * the event id string, so a later call for the same event takes the earlier card off screen first.
 * The texts are first built from a copy of the passed event. A coroutine then rebuilds them from
 * the stored row and runs the event-type lookup. Each button gets a listener that holds the window
 * manager, the binding and an action code.
 */
package app.calendar.actions

import android.content.Context
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.calendar.helpers.DateFormatter
import app.adapters.MultiClickListener
import app.calendar.viewutils.show
import app.ui.EnumLookup.requireEventId
import theme.ThemeColors
import app.ui.binding.EventOverlayLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import org.joda.time.LocalDate

suspend fun EventOverlayShower(context: Context, originalEvent: Event) {
    val showOverlayMap = cache
    // Without the draw-over-other-apps permission an application overlay window can't be added, so
    // the function returns before logging or showing anything.
    if (!Settings.canDrawOverlays(context)) {
        return
    }
    // Keeps one card per event id: a card left from an earlier call is removed here, and its map
    // entry is overwritten further down.
    if (showOverlayMap.containsKey(originalEvent.id!!.toString())) {
        context.windowManager.removeView(showOverlayMap[originalEvent.id!!.toString()] as View)
    }
    var event: Event = originalEvent.copy()

    val windowManager = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var binding: EventOverlayLayoutBinding = EventOverlayLayoutBinding.bind(inflater.inflate(R.layout.event_overlay_layout, null, false))

    // Define the layout parameters for the overlay
    val params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
        PixelFormat.TRANSLUCENT
    )
    // With TOP gravity and x and y at 0, the card sits flush against the top edge.
    params.gravity = Gravity.TOP

    params.x = 0

    params.y = 0
    windowManager.toString()
    context.getAgendaHelper().logEvent(
        "app_notification_overlay_created",
        "showEventOverlay"
    )

    // The root is stored before addView, so a later call for this id can find the card and remove
    // it.
    showOverlayMap[originalEvent.id!!.toString()] = binding.root

    // Add the view to the window manager for the overlay to be visible
    windowManager.addView(binding.root, params)
    binding.cardView.setCardBackgroundColor(ThemeColors.backgroundColor(context))

    binding.tvAppName.setTextColor(ThemeColors.textColor(context))
    binding.mEventTitle.setTextColor(ThemeColors.textColor(context))
    binding.mEventTime.setTextColor(ThemeColors.textColor(context))
    binding.mEventTimeDescription.setTextColor(ThemeColors.textColor(context))
    binding.mEventCalendar.setTextColor(ThemeColors.textColor(context))

    binding.btnSnooze.setTextColor(ThemeColors.primaryColor(context))
    binding.btnMarkCompleted.setTextColor(ThemeColors.primaryColor(context))
    binding.btnGotIt.setTextColor(ThemeColors.primaryColor(context))
    // The mark-completed button and its view are made visible only for tasks.
    if (event.isTask()){
        binding.btnMarkCompleted.show()
        binding.viewMarkCompleted.show()

    }

    val startText = DateFormatter.formatTimeMillis(context.applicationContext, event.startTS)
    val endText = DateFormatter.formatTimeMillis(context.applicationContext, event.endTS)
    val event_start = DateFormatter.localDateFromSeconds(event.startTS)
    // event_month is true when the start day is today, and then the time text gets no date prefix.
    val event_month = event_start == LocalDate.now()
    // For an event starting tomorrow the prefix is the tomorrow string. For one starting three
    // days ahead it is the formatted weekday and day plus a comma, so mDate reads like "<day>,
    // <start> – <end>".
    val event_date = if (event_month) "" else if (event_start == LocalDate.now()
            .plusDays(1)
    ) context.getString(R.string.tomorrow)
    else "${DateFormatter.formatDayWithWeekday(context, DateFormatter.dayCodeFromSeconds(event.startTS), false)},"

    // All-day events show only the all-day string. If start and end format to the same text, one
    // time is shown instead of a range.
    val date = if (event.getIsAllDay()) {
        context.getString(R.string.all_day)
    } else {
        if (startText == endText) {
            startText
        } else {
            "$startText – $endText"
        }
    }

    // trim removes the leading space left when event_date is empty, so an event today shows just
    // its time range.
    val mDate = "$event_date $date".trim()
    val description = if (context.getPreferences().isLocationShown()) {
        event.location
    } else {
        event.description
    }

    binding.mEventTitle.setText(event.title)
    binding.mEventTime.setText(mDate)
    // The description row is made visible only for non-empty text, but mEventCalendar always gets
    // the text, even when it is empty.
    if (description.isNotEmpty()) {
        binding.mEventTimeDescription.setText(description)
        binding.mEventTimeDescription.show()
    }
    binding.mEventCalendar.text = description

    // The stored event is read again on the IO dispatcher and the texts are refreshed on the main
    // thread. If it no longer exists, the texts built from the copy stay.
    CoroutineScope(Dispatchers.Main).launch {

        // The blocking DAO read runs on IO with the copy's id, and the result is applied back on
        // Main.
        val mEvent = withContext(Dispatchers.IO) { getSubTaskDao(context).geEventByIdBlocking(requireEventId(event)) }
        if (mEvent!=null) {
            val startText = DateFormatter.formatTimeMillis(context.applicationContext, mEvent.startTS)
            val endText = DateFormatter.formatTimeMillis(context.applicationContext, mEvent.endTS)
            val event_start = DateFormatter.localDateFromSeconds(mEvent.startTS)
            val event_month = event_start == LocalDate.now()
            val event_date = if (event_month) "" else if (event_start == LocalDate.now().plusDays(1)) context.getString(R.string.tomorrow)
            else "${DateFormatter.formatDayWithWeekday(context, DateFormatter.dayCodeFromSeconds(mEvent.startTS), false)},"

            // The all-day flag is still read from the copy, not from the reloaded row.
            val date = if (event.getIsAllDay()) {
                context.getString(R.string.all_day)
            } else {
                if (startText == endText) {
                    startText
                } else {
                    "$startText – $endText"
                }
            }

            val mDate = "$event_date $date".trim()
            val description = if (context.getPreferences().isLocationShown()) {
                mEvent.location
            } else {
                mEvent.description
            }

            binding.mEventTitle.setText(mEvent.title)
            binding.mEventTime.setText(mDate)
            // This pass does not call show(), so a row hidden in the first pass stays hidden.
            if (description.isNotEmpty()) {
                binding.mEventTimeDescription.setText(description)
            }
            binding.mEventCalendar.setText(description)
        }
        withContext(Dispatchers.IO) { EventTypeLookupLambda(event, context, binding)() }
    }

    val snoozeIntent = context.createSnoozePendingIntent(event)
    val openEventIntent = createEventPendingIntent(context, event, false)
    val markCompleteIntent = createMarkCompletedIntent(context, event)
    try {
        binding.root.setTag(event.id.toString())
    }catch (e:Exception){
        e.printStackTrace()
    }
    // Snooze, mark-completed and card clicks pass action codes 0, 1 and 2 with their pending
    // intent. Got it uses MultiClickListener with code 4 and no intent.
    binding.btnSnooze.setOnClickListener(
        MultiActionClickListener(context,event,windowManager,binding,snoozeIntent,0)
    )
    binding.btnMarkCompleted.setOnClickListener(
        MultiActionClickListener(context,event,windowManager,binding,markCompleteIntent,1)
    )
    binding.btnGotIt.setOnClickListener(
        MultiClickListener(context,event,windowManager,binding,4)
    )
    binding.constraintUser.setOnClickListener(
        MultiActionClickListener(context,event,windowManager,binding,openEventIntent,2)
    )
}
