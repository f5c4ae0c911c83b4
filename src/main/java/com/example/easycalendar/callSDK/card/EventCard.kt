/*
 * Shows a caller card for a single event, reusing one EventCardBinding. The binding is created in
 * a field initializer, which runs before the init block that applies the app language to the
 * default locale and to the view's resources. bindEvent fills the title, time range and
 * description from an event and its type, or shows an empty state with a create button when either
 * is null.
 */
package com.example.easycalendar.callSDK.card

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import app.calendar.helpers.DateFormatter

import app.cards.actions.EventCardClickListener
import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import app.ui.binding.EventCardBinding

import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.dalvodex.card.keep.CallerContainer
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType

import java.util.Locale


import utils.CursorUtils

class EventCard(context: Context, attrs: AttributeSet?) :
  CallerContainer(context, attrs) {

  @JvmField
  val binding: EventCardBinding =
    EventCardBinding.inflate(LayoutInflater.from(context), this)


  init {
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
    fun bindEvent(
      card: EventCard,
      event: Event?,
      eventType: EventType?
    ) {
      with(card.binding) {
        if (event != null && eventType != null) {
          ViewUtils.show(rlData)
          ViewUtils.hide(rlNoData)
          ViewUtils.applyColorFilter(
            rlFirst.background,
            CursorUtils.adjustAlpha(0.2f, eventType.color)
          )
          ViewUtils.applyColorFilter(eventItemColorBar.background, eventType.color)
          (eventItemTitle as TextView).text = event.title
          ViewUtils.setStrikeThrough(eventItemTitle, CursorUtils.shouldStrikeThrough(event))
          // Builds the time text in steps: a timed event crossing into another day gives "start -
          // end (end day name)", a multi-day all-day event "All Day (end day name)", and one whose
          // start equals its end only the start time or "All Day".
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
          // Index 0 goes on the button area and 1 on the card body, both with the same event.
          rlBtn.setOnClickListener(EventCardClickListener(card, event, 0))
          rlFirst.setOnClickListener(EventCardClickListener(card, event, 1))
        } else {
          ViewUtils.hide(rlData)
          ViewUtils.show(rlNoData)
          btnCreate.setOnClickListener(
            ViewClickDispatcher(card, 16)
          )
        }
      }
    }
  }


}
