/*
 * One callback class serves several places in EasyMainActivity: the kind fixed at construction
 * picks, on each call, which branch of invoke runs and how the untyped argument is cast, so
 * pairing a kind with the wrong argument type throws a ClassCastException. Kinds 0 and 6 take a
 * confirmation Boolean, 1 an AppUpdateInfo, 2 and 5 a memo id, 3 a back-press callback, 4 and 8 a
 * list of event types, 7 a search string, and any other kind an optional ListEvent. The update
 * branch reads its settings from the stored update JSON, then either builds a themed bottom dialog
 * or starts the Play update flow directly. The helper methods below branch on kind again.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EventTypeAdapter3
import app.widget.ThemeAssets
import app.databinding.UpdateBottomSheetLayoutBinding
import app.calendar.events.EventDetailsFragment
import app.calendar.actions.getPreferences
import app.calendar.actions.hideKeyboard
import app.calendar.actions.performConfirmedAction
import theme.ThemeColors
import app.calendar.viewutils.ViewUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.App
import com.example.easycalendar.activities.EasyCalendarPrepareActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.ListEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import utils.CursorUtils
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Callbacks handed out by [EasyMainActivity]; [kind] selects which one this instance runs.
 */
class MainActivityCallback(
    @JvmField val activity: EasyMainActivity,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Kind 0 runs the activity's confirmed action. Every other kind (6, when reached from the
     * dispatcher) clears the prepared flag, reinitializes the App, starts
     * EasyCalendarPrepareActivity and finishes this activity. A false argument does nothing in
     * either branch.
     */
    fun invoke(confirmed: Boolean) {
        when (kind) {
            0 -> if (confirmed) {
                activity.performConfirmedAction()
            }

            else -> if (confirmed) {
                activity.getPreferences().setPrepared(false)
                (activity.applicationContext as App).reinitialize()
                // The new activity gets the current intent's action, so the reason this screen was
                // opened carries over; finish then ends this instance so it is not left behind it.
                activity.startActivity(
                    Intent(activity, EasyCalendarPrepareActivity::class.java)
                        .setAction(activity.intent.action)
                )
                activity.finish()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            // The argument is cast to Boolean, so a null or non-Boolean value throws here instead
            // of being treated as false.
            0 -> invoke(value as Boolean)
            1 -> {
                val updateInfo = value as AppUpdateInfo
                // Update work runs only while the activity is neither destroyed nor finishing, and
                // only when Play reports UPDATE_AVAILABLE; every other availability value is
                // ignored.
                if (!activity.isDestroyed && !activity.isFinishing && updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Every JSON read below parses the stored update JSON again. On any exception
                    // it falls back to false, an empty string or an empty list, so a missing key
                    // or malformed JSON turns that part off instead of failing. With isNeedToShow
                    // false, nothing happens at all.
                    val isNeedToShow = try {
                        JSONObject(activity.getPreferences().getUpdateJson()).getBoolean("isNeedToShow")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (isNeedToShow) {
                        val isNeedToShowUpdateDialog = try {
                            JSONObject(activity.getPreferences().getUpdateJson()).getBoolean("isNeedToShowUpdateDialog")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        // With the dialog flag false, no dialog is built and the update starts at
                        // once: immediate when isForceUpdate is true, flexible otherwise.
                        if (isNeedToShowUpdateDialog) {
                            val dialog = Dialog(activity)
                            // The dialog has no title bar, sits at the bottom of the screen and
                            // uses the AppTheme_Slide window animations. The window is
                            // null-checked because Dialog.getWindow is nullable.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.window?.setGravity(Gravity.BOTTOM)
                            dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
                            val binding = UpdateBottomSheetLayoutBinding.inflate(activity.layoutInflater)
                            dialog.setContentView(binding.root)

                            val description = try {
                                JSONObject(activity.getPreferences().getUpdateJson()).getString("description")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            val displayVersion = try {
                                JSONObject(activity.getPreferences().getUpdateJson()).getString("displayVersion")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            val whatsNewTitle = try {
                                JSONObject(activity.getPreferences().getUpdateJson()).getString("whatsNewTitle")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // If reading fails partway through the array, the partly filled list
                            // is discarded, so the list ends up either complete or empty.
                            var whatsNewList = ArrayList<String>()
                            try {
                                val whatsNewArray = JSONObject(activity.getPreferences().getUpdateJson()).getJSONArray("whatsNewLists")
                                val count = whatsNewArray.length()
                                for (index in 0 until count) {
                                    whatsNewList.add(whatsNewArray.getString(index))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                whatsNewList = ArrayList()
                            }
                            val updateBtnText = try {
                                JSONObject(activity.getPreferences().getUpdateJson()).getString("updateBtnText")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }

                            ViewUtils.applyColorFilter(
                                binding.llMainUpdate.background,
                                ThemeColors.getBackgroundColor(activity)
                            )
                            binding.imgClose.setColorFilter(ThemeColors.getTextColor(activity))
                            binding.tvDescription.setTextColor(ThemeColors.getTextColor(activity))
                            binding.tvWhatsNews.setTextColor(ThemeColors.getTextColor(activity))

                            // The theme type picks both the asset folder and the list of theme
                            // names. COLOR and any unlisted type both use the color folder and
                            // ThemeAssets.colorCodes.
                            val themeFolder = when (activity.getPreferences().getThemeType()) {
                                "SPORT" -> "theme_update/sport"
                                "LIGHT" -> "theme_update/light"
                                "DARK" -> "theme_update/dark"
                                else -> "theme_update/color"
                            }
                            val themeNames: List<String> = when (activity.getPreferences().getThemeType()) {
                                "SPORT" -> ThemeAssets.sportPrimaryColors.keys.toMutableList()
                                "LIGHT" -> ThemeAssets.lightPrimaryColors.keys.toMutableList()
                                "DARK" -> ThemeAssets.darkPrimaryColors.keys.toMutableList()
                                else -> ThemeAssets.colorCodes
                            }
                            // An unknown primary color gives index -1 and falls back to an empty key.
                            val themeKey = try {
                                // For COLOR in dark mode the key is the fixed C2. In light mode,
                                // the position of the current primary color in
                                // stickerPaletteColors is used as an index into colorCodes, so the
                                // two lists must stay in the same order. Other types look up the
                                // stored theme name among the names and get an empty key when it
                                // is absent.
                                if (activity.getPreferences().getThemeType() == "COLOR") {
                                    if (activity.getPreferences().isDarkMode()) {
                                        "C2"
                                    } else {
                                        val colorIndex = ThemeAssets.stickerPaletteColors.indexOfFirst {
                                            Color.parseColor(it) == ThemeColors.getPrimaryColor(activity)
                                        }
                                        themeNames[colorIndex]
                                    }
                                } else {
                                    themeNames.firstOrNull { activity.getPreferences().getThemeName() == it } ?: ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // The key may be empty after the fallbacks above, and it is passed to
                            // loadAssetBitmap as is.
                            binding.imgUpdate.setImageBitmap(ThemeAssets.loadAssetBitmap(activity, themeFolder, themeKey))
                            val buttonTint = ColorStateList.valueOf(ThemeColors.getPrimaryColor(activity))
                            binding.tvBtnUpdate.backgroundTintList = buttonTint
                            // In dark mode, or on a background that isDarkColor reports as dark,
                            // the title and version text both get -1. Otherwise only the title
                            // takes the primary color, and the version view keeps its layout
                            // color.
                            if (activity.getPreferences().isDarkMode()) {
                                binding.tvTitleUpdate.setTextColor(-1)
                                binding.tvNewVersion.setTextColor(-1)
                            } else if (CursorUtils.isDarkColor(ThemeColors.getBackgroundColor(activity))) {
                                binding.tvTitleUpdate.setTextColor(-1)
                                binding.tvNewVersion.setTextColor(-1)
                            } else {
                                binding.tvTitleUpdate.setTextColor(ThemeColors.getPrimaryColor(activity))
                            }
                            // A forced update hides the close icon and makes the dialog
                            // non-cancelable, so the back key cannot dismiss it. Otherwise the
                            // close icon dismisses the dialog.
                            if (isForceUpdate()) {
                                ViewUtils.beGone(binding.imgClose)
                                dialog.setCancelable(false)
                            } else {
                                binding.imgClose.setOnClickListener(DismissDialogListener(dialog, 0))
                            }
                            // Each text is set only when non-empty, so the layout's default text
                            // stays otherwise; the visibility calls further down use the same
                            // tests.
                            if (description.length > 0) {
                                // The description is treated as HTML and rendered in compact mode.
                                binding.tvDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
                            }
                            if (displayVersion.length > 0) {
                                binding.tvVersionCode.text = displayVersion.trim()
                            }
                            if (whatsNewTitle.length > 0) {
                                binding.tvWhatsNews.text = whatsNewTitle.trim()
                            }
                            if (updateBtnText.length > 0) {
                                binding.tvBtnUpdate.text = updateBtnText.trim()
                            }
                            // The adapter is attached only when the list has entries; with an
                            // empty list the recycler gets no adapter or layout manager.
                            if (whatsNewList.size > 0) {
                                val updateListAdapter = ArrayTextAdapter(whatsNewList)
                                binding.rvUpdateList.layoutManager = LinearLayoutManager(activity)
                                binding.rvUpdateList.adapter = updateListAdapter
                            }
                            // isForceUpdate is read again at tap time, so the flow type follows
                            // the preference as it is then, not as it was when the dialog was
                            // built.
                            binding.tvBtnUpdate.setOnClickListener {
                                dialog.dismiss()
                                activity.prepareUpdate()
                                startUpdate(updateInfo, if (isForceUpdate()) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                            }
                            // Visibility follows the same emptiness tests. For example, an empty
                            // updateBtnText hides the update button, leaving the dialog without
                            // its update action.
                            ViewUtils.beVisibleIf(binding.tvDescription, description.length > 0)
                            ViewUtils.beVisibleIf(binding.tvVersionCode, displayVersion.length > 0)
                            ViewUtils.beVisibleIf(binding.tvWhatsNews, whatsNewTitle.length > 0)
                            ViewUtils.beVisibleIf(binding.tvBtnUpdate, updateBtnText.length > 0)
                            dialog.show()
                        } else if (isForceUpdate()) {
                            activity.prepareUpdate()
                            startUpdate(updateInfo, AppUpdateType.IMMEDIATE)
                        } else {
                            activity.prepareUpdate()
                            startUpdate(updateInfo, AppUpdateType.FLEXIBLE)
                        }
                    }
                }
            }

            // Any Number is accepted as the memo id and converted to Long.
            2 -> openMemo((value as Number).toLong())
            3 -> {
                // The cast only checks the argument's type; the back press itself is handled by
                // the activity's onBackPressed.
                value as OnBackPressedCallback
                activity.onBackPressed()
            }

            // The list cast is unchecked because generics are erased, so a wrong element type only
            // fails later, where elements are read.
            4 -> onEventTypesLoaded(value as ArrayList<EventType>)
            5 -> openMemo((value as Number).toLong())
            6 -> invoke(value as Boolean)
            7 -> activity.onSearchQueryChanged(value as String)
            8 -> onEventTypesLoaded(value as ArrayList<EventType>)
            else -> {
                // Any other kind hides the keyboard first. It opens the event preview only when
                // the argument is a ListEvent, passing its id and 0L to newInstance and showing
                // the dialog under the tag previewEvent.
                activity.hideKeyboard()
                if (value is ListEvent) {
                    val previewDialog = EventDetailsFragment.newInstance(value.id, 0L)
                    val supportFragmentManager = activity.supportFragmentManager
                    previewDialog.show(supportFragmentManager, "previewEvent")
                }
            }
        }
    }

    /** The Play update flow of [type] (AppUpdateType) for [info]. */
    private fun startUpdate(info: AppUpdateInfo, type: Int) {
        // UPDATE_REQUEST_CODE is the request code under which the update flow's result is reported
        // back to the activity.
        activity.appUpdateManager.startUpdateFlowForResult(info, type, activity, UPDATE_REQUEST_CODE)
    }

    /** The remote config's "inAppUpdateFlexible" false makes the update immediate and the dialog closable only by updating. */
    private fun isForceUpdate() = !activity.getPreferences().prefs.getBoolean("pref_in_app_update", true)

    /** The update dialog's list of what is new, one line each. */
    private class ArrayTextAdapter(val lines: List<String>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        override fun getItemCount() = lines.size
        // Each row is a bare TextView built in code, so rows use default text styling and no
        // layout file.
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.widget.TextView(parent.context)) {}
        // Rows are bound by position, each with a bullet and a space in front of its line.
        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).text = "\u2022 " + lines[position]
        }
    }

    /**
     * Both branches launch EasyAddMemoActivity through the activity's addMemoLauncher with the id
     * under memo_id, so every kind behaves the same here.
     */
    fun openMemo(memoId: Long) {
        when (kind) {
            2 -> activity.addMemoLauncher.launch(
                Intent(activity, EasyAddMemoActivity::class.java).putExtra("memo_id", memoId)
            )

            else -> activity.addMemoLauncher.launch(
                Intent(activity, EasyAddMemoActivity::class.java).putExtra("memo_id", memoId)
            )
        }
    }

    /**
     * Kind 4 only decides whether the event type filter is shown. Any other kind (8, from the
     * dispatcher) fills the two type lists in the activity's binding.
     */
    fun onEventTypesLoaded(eventTypes: ArrayList<EventType>) {
        var showEventTypeFilter = false
        when (kind) {
            4 -> {
                // The filter is shown when there is more than one type, or when no display types
                // are stored. For example, a single type with a non-empty display set hides it.
                if (eventTypes.size > 1 || activity.getPreferences().getDisplayEventTypes().isEmpty()) {
                    showEventTypeFilter = true
                }
                // updateEventTypeFilter runs only when the flag actually changes, so repeated
                // loads with the same outcome do no UI work.
                if (showEventTypeFilter != activity.showEventTypeFilter) {
                    activity.showEventTypeFilter = showEventTypeFilter
                    activity.updateEventTypeFilter()
                }
            }

            else -> {
                val selectedEventTypes = activity.getPreferences().getSelectedEventTypes()
                selectedEventTypes.toString()
                val eventTypesList = activity.binding.rvEventTypes
                // Types whose type is 4 go to the task list and all others to the event list. Both
                // adapters share the same selected set, and each gets its own MainActivityAction,
                // kinds 17 and 18.
                val normalEventTypes = eventTypes.filterTo(ArrayList()) { it.type != 4 }
                eventTypesList.adapter = EventTypeAdapter3(
                    activity, normalEventTypes, selectedEventTypes, MainActivityAction(activity, 17)
                )
                val taskTypesList = activity.binding.rvTaskTypes
                val taskEventTypes = eventTypes.filterTo(ArrayList()) { it.type == 4 }
                taskTypesList.adapter = EventTypeAdapter3(
                    activity, taskEventTypes, selectedEventTypes, MainActivityAction(activity, 18)
                )
            }
        }
    }

    companion object {
        /**
         * The request code passed with every update flow that startUpdate starts.
         */
        const val UPDATE_REQUEST_CODE = 1001
    }
}
