/*
 * Bottom dialog that asks a server for suggestions about the event title, extracts them from the
 * returned HTML and lists them. It opens with the loader visible and the regenerate action hidden.
 * Every path ends in showSuggestions: a result, a failed request, or no configured server. That
 * call hides the loader and shows the list and the regenerate action. showSuggestions posts its
 * work to the UI thread, so any thread may call it.
 */
package com.example.easycalendar.dialogactivity

import app.calendar.actions.getPreferences
import app.dialog.SuggestionResultSender
import app.adapters.SuggestionsAdapter
import com.example.easycalendar.models.Suggestions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import app.calendar.api.CalendarRepository
import app.calendar.viewutils.ViewUtils
import binding.SuggestionAiBinding
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.runOnMainThread
import app.dialog.SuggestionClickListener
import theme.ThemeColors
import app.ui.ActivityLazyInitializer
import utils.CursorUtils

class EasyEventSuggestionAIActivity : AppCompatActivity() {
    val binding: SuggestionAiBinding by lazy(LazyThreadSafetyMode.NONE, ActivityLazyInitializer(this, 7));
    /**
     * Supplies the suggestionService used for the request.
     */
    private val eventsRepository = CalendarRepository()

    /**
     * Holds the latest list and is cleared and refilled on each showSuggestions call.
     */
    val suggestions = ArrayList<Any>()
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Records an analytics event each time the screen is created.
        getAgendaHelper(this).logEvent("app_ai_description_clicked", "EasyEventSuggestionAIActivity")

        ViewUtils.applyColorFilter(binding.llMain.background, ThemeColors.getBackgroundColor(this))
        binding.imgIcon.setColorFilter(ThemeColors.getTextColor(this))
        binding.tvTitle.setTextColor(ThemeColors.getTextColor(this))
        ViewUtils.applyColorFilter(binding.llContent.background, ThemeColors.getBackgroundColor(this))
        ViewUtils.applyColorFilter(binding.llSuggestion.background, CursorUtils.adjustAlpha(0.15f, ThemeColors.getPrimaryColor(this)))
        ThemeColors.applyThemeColors(this, binding.llMain)
        ViewUtils.beVisible(binding.lavLoader)
        // Invisible rather than gone, so the action keeps its space while loading.
        ViewUtils.beInvisible(binding.tvRegenerate)
        binding.tvRegenerate.setOnClickListener(SuggestionClickListener(this,0))
        binding.imgIcon.setOnClickListener(SuggestionClickListener(this,1))
        binding.tvFirstAction.setOnClickListener(SuggestionClickListener(this,2))
        binding.tvSecondAction.setOnClickListener(SuggestionClickListener(this,3))
        binding.rvSuggestionList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        fetchSuggestions()
    }

    /** Asks the suggestion server (base URL in the "suggestion_base_url" preference) for the title's suggestions. */
    fun fetchSuggestions() {
        val base = getPreferences(this).prefs.getString("suggestion_base_url", "") ?: ""
        // With no server configured, no request is made and the empty list still ends the loading
        // state.
        if (base.isEmpty()) { showSuggestions(emptyList()); return }
        val title = intent.getStringExtra("eventTitleAl") ?: ""
        // The title is URL-encoded, and a trailing slash on the base is removed first. Example:
        // base "srv/" and title "Team lunch" give "srv/suggestions?q=Team+lunch".
        val url = base.trimEnd('/') + "/suggestions?q=" + java.net.URLEncoder.encode(title, "UTF-8")
        eventsRepository.suggestionService.fetchHtml(url).enqueue(object : retrofit2.Callback<okhttp3.ResponseBody> {
            override fun onResponse(call: retrofit2.Call<okhttp3.ResponseBody>, response: retrofit2.Response<okhttp3.ResponseBody>) {
                // A null body, as Retrofit returns for a non-2xx response, becomes "" and
                // therefore an empty list.
                showSuggestions(parseSuggestions(response.body()?.string() ?: ""))
            }
            override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>, t: Throwable) = showSuggestions(emptyList())
        })
    }

    /**
     * runOnUiThread runs the block at once if already on the UI thread; otherwise it posts it.
     */
    fun showSuggestions(list: List<Suggestions>) = runOnUiThread {
        suggestions.clear()
        suggestions.addAll(list)
        // Each call builds a new adapter from the given list.
        binding.rvSuggestionList.adapter = SuggestionsAdapter(list).also { it.theme = SuggestionResultSender(this); it.context = this }
        ViewUtils.hideView(binding.lavLoader)
        ViewUtils.showView(binding.rvSuggestionList)
        ViewUtils.beVisible(binding.tvRegenerate)
    }

    companion object {
        /**
         * Attributes must appear in the order id, class, href, separated by whitespace.
         * DOT_MATCHES_ALL lets the heading text span lines, and the lazy group stops at the first
         * closing h5.
         */
        private val ITEM = Regex("""<a\s+id="([^"]*)"\s+class="([^"]*)"\s+href="([^"]*)"[^>]*>\s*<h5>(.*?)</h5>""", RegexOption.DOT_MATCHES_ALL)

        /** Each `<a id class href><h5>text</h5></a>` of the page is one suggestion. */
        fun parseSuggestions(html: String): List<Suggestions> =
            ITEM.findAll(html).map { Suggestions(it.groupValues[1], it.groupValues[2], it.groupValues[3], it.groupValues[4].trim()) }.toList()
    }

    override fun onDestroy() {
        super.onDestroy()
        runOnMainThread(this)
    }
}
