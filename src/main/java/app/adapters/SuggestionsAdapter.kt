/*
 * Binds suggestion cards. For each card it themes the background, colors the text, tints a plus
 * icon and wires the icon's click to ClickDispatcher kind 12. onBindViewHolder depends on context,
 * which is set in onCreateViewHolder, so it relies on RecyclerView creating a holder before
 * binding one.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Suggestions
import app.ui.clicks.ClickDispatcher
import app.dialog.SuggestionResultSender
import app.calendar.actions.getPreferences
import app.calendar.ints.DispatcherFactoryLambda
import app.calendar.viewutils.isLightColor
import calendar.app.CalendarLambda
import theme.ThemeColors
import app.widget.ThemeAssets

class SuggestionsAdapter(val suggestions: List<Suggestions>) : RecyclerView.Adapter<SuggestionViewHolder>() {
    lateinit var theme: SuggestionResultSender
    /**
     * Set on each onCreateViewHolder call, and read before that it throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount() = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_suggestion, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]

        // On a light background the card gets the theme's card color if the theme is listed in
        // forceDarkColors. Otherwise it gets a fixed dark color when useDarkCards is on, or no
        // tint at all. A dark background runs CalendarLambda kind 5 instead.
        if (ThemeColors.getBackgroundColor(context).isLightColor()) {
            val themeName = context.getPreferences().themeName
            val forceDarkEntry = ThemeAssets.forceDarkColors[themeName]
            if (forceDarkEntry != null) {
                tintCard(holder.cardView, ThemeColors.getCardColor(context))
            } else if (context.getPreferences().useDarkCards) {
                tintCard(holder.cardView, Color.parseColor("#1C1C1E"))
            }
            val themeAction: () -> Unit = DispatcherFactoryLambda.actionOne
            // Any exception from the theme action is printed, and binding continues.
            try {
                themeAction()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val themeAction: () -> Any? = CalendarLambda(5, this, holder)
            try {
                themeAction()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Text color
        val themeColorPri = ThemeColors.getTextColor(context)
        holder.suggestionText.setTextColor(themeColorPri)

        // Icon tint and click listener
        holder.plusIcon.apply {
            setOnClickListener(ClickDispatcher(12, this@SuggestionsAdapter, suggestion))
            setColorFilter(ThemeColors.getIconColor(context))
        }

        holder.suggestionText.text = suggestion.h5Text
    }

    companion object {
        @JvmStatic
        fun tintCard(cardView: CardView, color: Int) {
            // mutate() lets the filter change this card's drawable without touching state shared
            // with other views. SRC_ATOP keeps the drawable's shape and paints the color over it.
            val drawable = cardView.background.mutate()
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            cardView.background = drawable
        }
    }
}
