/*
 * Shows a caller card with one event's countdown, or an empty state with a create button. The
 * constructor inflates the layout, requires every view the card uses, builds the binding from them
 * and applies the app language to the default locale and to this view's resources. bindCountdown,
 * called afterwards with the card, fills the views from an event and its type, or shows the empty
 * state when either is null, and sets the click listeners.
 */
package com.example.easycalendar.callSDK.card

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.helpers.DateFormatter

import app.cards.actions.CountdownShortcutListener
import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import app.ui.binding.CountdownCardBinding
import app.ui.clicks.ClickDispatcher

import calendar.agenda.planner.app.R

import com.dalvodex.card.keep.CallerContainer
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomTextView

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

import utils.CursorUtils

class CountdownCard(context: Context, attrs: AttributeSet?) :
  CallerContainer(context, attrs) {

  @JvmField
  val binding: CountdownCardBinding

  init {
    // Inflated without attaching and then added by hand, so root is the layout's own top view and
    // becomes binding.root.
    val root = LayoutInflater.from(context)
      .inflate(R.layout.caller_countdown_card, this, false)
    addView(root)

    // Fails on the first view of the layout that is missing
    fun requireChild(id: Int): View =
      ViewUtils.findChildViewById(id, root)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(root.resources.getResourceName(id))
        )

    val btnCreate = requireChild(R.id.btnCreate) as CustomTextView
    val btnViewMore = requireChild(R.id.btnViewMore) as CustomTextView
    val eventItemColorBar = requireChild(R.id.event_item_color_bar) as ImageView
    val noDataImage = requireChild(R.id.noDataImage) as ImageView
    val rlBtnCountdown = requireChild(R.id.rlBtnCountdown) as RelativeLayout
    val rlData = requireChild(R.id.rlData) as ConstraintLayout
    val rlFirstCountdown = requireChild(R.id.rlFirstCountdown) as RelativeLayout
    val rlNoData = requireChild(R.id.rlNoData) as RelativeLayout
    val tvCountdown = requireChild(R.id.tvCountdown) as CustomTextView
    val tvDateTime = requireChild(R.id.tvDateTime) as CustomTextView
    val tvTitle = requireChild(R.id.tvTitle) as CustomTextView
    val txtCountDown = requireChild(R.id.txtCountDown) as CustomTextView
    // The root is cast to RelativeLayout, so the layout's top view must be one or construction
    // throws ClassCastException.
    binding = CountdownCardBinding(
      root as RelativeLayout,
      btnCreate,
      btnViewMore,
      eventItemColorBar,
      noDataImage,
      rlBtnCountdown,
      rlData,
      rlFirstCountdown,
      rlNoData,
      tvCountdown,
      tvDateTime,
      tvTitle,
      txtCountDown
    )

    // Locale.setDefault changes the locale for the whole process, not only this card; the
    // configuration update runs after inflation, so only resource lookups made afterwards use the
    // new language.
    val locale = Locale(context.getPreferences().getAppLanguage(context))
    Locale.setDefault(locale)
    val configuration = Configuration()
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
  }
  /**
   * Returns the inflated layout root rather than this container itself.
   */
  override fun getContainer(): View {
    return binding.root
  }

  public override fun onFinishInflate() {
    super.onFinishInflate()
  }

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun bindCountdown(
      card: CountdownCard,
      event: Event?,
      eventType: EventType?
    ) {
      with(card.binding) {
        // Both arguments must be non-null to show data; if either is null the empty state is shown
        // instead.
        if (event != null && eventType != null) {
          ViewUtils.show(rlData)
          ViewUtils.hide(rlNoData)
          ViewUtils.applyColorFilter(
            rlFirstCountdown.background,
            CursorUtils.adjustAlpha(0.2f, eventType.color)
          )
          ViewUtils.applyColorFilter(eventItemColorBar.background, eventType.color)
          // Counts whole calendar days from today to the start date, ignoring time of day; startTS
          // is in seconds, so it is multiplied by 1000 for Joda. An event starting three days
          // ahead shows "3 D", one that started two days ago "-2 D".
          tvCountdown.text =
            Days.daysBetween(LocalDate.now(), DateTime(event.startTS * 1000).toLocalDate()).days.toString() + " D"
          tvCountdown.setTextColor(eventType.color)
          tvTitle.text = event.title
          tvDateTime.text = DateFormatter.dateTimeFromSeconds(event.startTS).toString("EEE, MMM dd, yyyy")
          // Listeners are set on each bind, replacing earlier ones; this shortcut passes index 0,
          // while the empty-state create button passes 1.
          rlBtnCountdown.setOnClickListener(
            CountdownShortcutListener(card, DEFAULT_INDEX)
          )
          rlFirstCountdown.setOnClickListener(ClickDispatcher(15, card, event))
        } else {
          ViewUtils.hide(rlData)
          ViewUtils.show(rlNoData)
          btnCreate.setOnClickListener(
            CountdownShortcutListener(card, 1)
          )
        }
      }
    }
  }
}
