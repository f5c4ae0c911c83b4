/*
 * Shows a caller card for a holiday, using the same EventCardBinding layout as the event card. The
 * init block hides the time and countdown views and sets fixed title and description text before
 * applying the app language to the default locale and the view's resources. bindHolidayEvent
 * overwrites that text from the event and its holiday type, or shows an empty state with its own
 * message and a create button when either is null.
 */
package com.example.easycalendar.callSDK.card

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import app.calendar.helpers.DateFormatter

import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import app.cards.actions.HolidayEventCardClickListener
import app.ui.binding.EventCardBinding

import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.dalvodex.card.keep.CallerContainer
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType

import java.util.Locale


import utils.CursorUtils

class HolidayEventCard(context: Context, attrs: AttributeSet?) :
  CallerContainer(context, attrs) {

  @JvmField
  val binding: EventCardBinding =
    EventCardBinding.inflate(LayoutInflater.from(context), this)

  init {
    // bindHolidayEvent sets eventItemTime's text but never changes its visibility, so the view
    // stays hidden as set here.
    ViewUtils.hide(binding.eventItemTime)
    ViewUtils.hide(binding.tvCountdown)
    (binding.eventItemTitle as TextView).text = "Ram Navami"
    (binding.eventItemDescription as TextView).text = "Public holiday"
    val locale = Locale(context.getPreferences().getAppLanguage(context))
    Locale.setDefault(locale)
    val configuration = Configuration()
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
  }
  override fun getContainer(): View {
    return binding.root
  }

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun bindHolidayEvent(
      card: HolidayEventCard,
      event: Event?,
      holiday: EventType?
    ) {
      with(card.binding) {
        if (event != null && holiday != null) {
          ViewUtils.show(rlData)
          ViewUtils.hide(rlNoData)
          // Only this branch touches the countdown; for other types it keeps the visibility it
          // already had, hidden since init.
          if (holiday.type == 3) {
            ViewUtils.hide(tvCountdown)
          }
          ViewUtils.applyColorFilter(
            rlFirst.background,
            CursorUtils.adjustAlpha(0.2f, holiday.color)
          )
          ViewUtils.applyColorFilter(eventItemColorBar.background, holiday.color)
          (eventItemTitle as TextView).text = event.title
          ViewUtils.setStrikeThrough(eventItemTitle, CursorUtils.shouldStrikeThrough(event))
          // Same time text as the event card: start time or "All Day", then " - end" for timed
          // events with a distinct end, then the end day name in brackets when start and end fall
          // on different day codes.
          eventItemTime.text = if (event.isAllDay) {
            "All Day"
          } else {
            DateFormatter.formatTimeMillis(card.context, event.startTS)
          }
          if (event.startTS != event.endTS) {
            if (!event.isAllDay) {
              val endTime = DateFormatter.formatTimeMillis(card.context, event.endTS)
              eventItemTime.text = "${eventItemTime.text} - $endTime"
            }
            val startDayCode = DateFormatter.dayCodeFromSeconds(event.startTS)
            val endDayCode = DateFormatter.dayCodeFromSeconds(event.endTS)
            if (startDayCode != endDayCode) {
              val endDate = DateFormatter.formatDayFullName(endDayCode)
              eventItemTime.text = "${eventItemTime.text} ($endDate)"
            }
          }
          (eventItemDescription as TextView).text =
            if (card.context.getPreferences().isLocationShown()) {
              event.location
            } else {
              event.description.replace("\n", " ")
            }
          ViewUtils.setVisible(eventItemDescription, (eventItemDescription as TextView).text.isNotEmpty())
          rlBtn.setOnClickListener(HolidayEventCardClickListener(card, event, 0))
          rlFirst.setOnClickListener(HolidayEventCardClickListener(card, event, 1))
        } else {
          ViewUtils.hide(rlData)
          ViewUtils.show(rlNoData)
          (tvNoData as TextView).text = "No holidays and events yet"
          btnCreate.setOnClickListener(
            ViewClickDispatcher(card, 17)
          )
        }
      }
    }
  }


}
