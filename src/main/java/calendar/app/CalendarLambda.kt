/*
 * Packs several unrelated UI callbacks into one no-argument function object: invoke dispatches on
 * kind, and for kinds 1 and 3 to 7 runAction casts receiver and argument to the types that kind
 * expects and performs the action. Callers must pair each kind with matching receiver and argument
 * types, since the casts throw on a mismatch. The startup kind reads preferences, manages the
 * CalDAV sync job and starts background work on the activity's scopes.
 */
package calendar.app

import android.app.job.JobScheduler
import android.graphics.Color
import android.os.Bundle
import app.adapters.EventTypeAdapter
import app.adapters.SuggestionViewHolder
import app.adapters.SuggestionsAdapter
import app.calendar.actions.FixEmptyImportIds
import app.calendar.actions.getPreferences
import app.calendar.actions.moveColorPicker
import app.calendar.actions.moveHuePicker
import app.calendar.ui.WeekFragmentsHolder
import app.dialogs.NotificationPermissionDialog
import app.ui.BaseActivity
import app.ui.FalseResultAction
import app.ui.MainActivityAction
import app.ui.ReloadAction
import app.ui.binding.ColorPickerDialogBinding
import app.widget.AppPreferences
import app.widget.AppUtils
import app.widget.CalendarViewModel
import app.widget.CountryListLambda
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.jobs.EasyCalDAVUpdateListener
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomScrollView
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.ThemeColors

/** Shared lambda body; [kind] selects which action runs on [receiver] and [argument]. */
class CalendarLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Kinds 1 and 3 to 7 return Unit. runAction switches on kind again, and kind 7 falls to its else
        // branch.
        1 -> runAction()
        3 -> runAction()
        4 -> runAction()
        5 -> runAction()
        6 -> runAction()
        7 -> runAction()
        // Kinds 0, 2 (the theme switcher) and 8 on are library code (CalendarLambdaLibrary.kt, not built).
        else -> null
    }

    fun runAction() {
        when (kind) {
            // The dialog gets the activity directly and inside ReloadAction, plus the argument
            // callback wrapped in FalseResultAction.
            1 -> {
                val activity = receiver as BaseActivity
                @Suppress("UNCHECKED_CAST")
                NotificationPermissionDialog(
                    activity,
                    ReloadAction(activity, 0),
                    FalseResultAction(0, argument as (Any?) -> Unit)
                )
            }
            3 -> {
                CoroutineScope(Dispatchers.Main)
                val bundle = receiver as Bundle?
                val activity = argument as EasyMainActivity
                // Job handling runs only when receiver is null; a non-null Bundle skips straight
                // to the import-id fix below.
                if (bundle == null) {
                    EasyCalDAVUpdateListener()
                    if (getPreferences(activity).isCalDavSyncEnabled()) {
                        val applicationContext = activity.applicationContext
                        val allPendingJobs = applicationContext.getSystemService(JobScheduler::class.java).allPendingJobs
                        // Schedule the CalDAV sync job only when job 1 is not pending yet.
                        if (!allPendingJobs.any { it.id == 1 }) {
                            EasyCalDAVUpdateListener.scheduleCalendarObserver(activity.applicationContext)
                        }
                    } else {
                        // With sync disabled, job 1 is cancelled so an earlier scheduled sync does
                        // not keep running.
                        activity.applicationContext.getSystemService(JobScheduler::class.java).cancel(1)
                    }
                }
                // FixEmptyImportIds gets this callback, which posts MainActivityAction kind 5 to
                // the UI thread, so the reload reaches the views on the main thread even if called
                // from a background thread.
                val reloadAction = { activity.runOnUiThread(MainActivityAction(activity, 5)) }
                AppUtils.launchInScope { FixEmptyImportIds(activity, reloadAction) }
                val list = ArrayList<String>()
                val viewModelLazy = activity.viewModelLazy
                // Reading value forces the lazy view model to be created here, before the
                // preference loop.
                viewModelLazy.value
                val current = CalendarViewModel.getCurrentMonthName()
                @Suppress("UNCHECKED_CAST")
                for (key in getPreferences(activity).storedKeys() as Set<String>) {
                    val stored = AppPreferences.readString(getPreferences(activity), key)
                    // Example: key k storing x while the current month name is y adds the value
                    // stored under k_country; an empty stored value, or one equal to y, is
                    // skipped.
                    if (stored.isNotEmpty() && current != stored) {
                        list.add(AppPreferences.readString(getPreferences(activity), key + "_country"))
                    }
                }
                // CountryListLambda starts only when at least one key qualified, and runs on
                // lifecycleScope so it is cancelled with the activity.
                if (list.isNotEmpty()) {
                    val viewModel = viewModelLazy.value as CalendarViewModel
                    activity.lifecycleScope.launch(block = CountryListLambda(list, viewModel, activity))
                }
            }
            // Forwards the clicked EventType to the adapter's itemClick callback.
            4 -> (receiver as EventTypeAdapter).itemClick.invoke(argument as EventType)
            5 -> {
                val card = (argument as SuggestionViewHolder).cardView
                val parseColor = Color.parseColor("#0D000000")
                SuggestionsAdapter.tintCard(card, parseColor)
            }
            6 -> {
                // Both pickers move from the same values array, so the colour marker and hue
                // marker stay in step.
                val binding = receiver as ColorPickerDialogBinding
                val values = argument as FloatArray
                moveColorPicker(binding, values)
                moveHuePicker(binding, values)
            }
            else -> (receiver as CustomScrollView).scrollY = (argument as WeekFragmentsHolder).scrollY
        }
    }
}
