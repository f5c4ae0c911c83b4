/*
 * Collects Activity extension helpers used across the calendar screens: delayed and main-thread
 * work, keyboard control, file locations for exports and temp data, opening settings, browser and
 * prepare screens, and building themed dialogs. The reminder pickers share one pattern. They build
 * a sorted TreeSet of preset values plus the current one, turn it into RadioItem rows with a
 * trailing custom row, and pass these to RadioDialog with a callback object. showStyledDialog
 * applies theme colors to any AlertDialog.Builder and colors its buttons only after show(). Event
 * export and holiday import are handed to AppUtils.launchInScope as the run method of an exporter
 * or importer object.
 */
@file:JvmName("ActivityUtilsKt")

package app.calendar.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogActionLambda
import app.dialogs.RadioDialog
import app.dialogs.ConfirmDialog
import app.dialogs.ReminderDialog
import app.ui.BaseActivity
import app.ui.DelayedActionActivity
import app.ui.LocalizedActivity
import app.ui.binding.SingleTextBinding
import app.widget.AppUtils
import app.callbacks.DispatchCallback
import app.calendar.api.CalendarEvent
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.models.RadioItem
import com.example.easycalendar.views.CustomEditText
import com.example.easycalendar.views.CustomTextView
import theme.getBackgroundColor
import theme.getPrimaryColor
import theme.getTextColor
import theme.updateTextColors
import java.io.File
import java.util.ArrayList
import java.util.TreeSet
import utils.CursorUtils

// Extension functions on Activity and related classes.

public fun Activity.runDelayed(millis: Long, block: () -> Unit) {
    // Posts to the calling thread's looper, so it must be called from a thread that has one;
    // otherwise the !! throws.
    Handler(Looper.myLooper()!!).postDelayed(CallbackRunnable(0, block), millis)
}

public fun BaseActivity.confirmDeleteMemo(memo: MemoModel, block: () -> Unit) {
    ConfirmDialog(this, messageId = R.string.delete_memo_confirmation, callback = DialogActionLambda(this, memo, block, 1))
}

public val Activity.shortClassName: String
    get() {
        // Keeps the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name
        // is kept; for example "activities.MainActivity" becomes "MainActivity".
        return localClassName.substring(localClassName.lastIndexOf(".") + 1)
    }

public fun Activity.newAlertDialogBuilder(): AlertDialog.Builder {
    return AlertDialog.Builder(this)
}

public fun DelayedActionActivity.buildHolidayUrl(country: String, fromMs: String, toMs: String): String {
    val sb = StringBuilder("I1HIV8KLv_aIgPj3GLhqPttrVyOHcFQ2BySazIA")
    sb.reverse()
    // The country and both time values are inserted as given, with no encoding, and the reversed
    // buffer supplies the key parameter.
    return "v3/calendars/en." + country + "%23holiday%40group.v.calendar.google.com/events?key=" +
        sb.toString() + "&timeMin=" + fromMs + "&timeMax=" + toMs
}

public fun getTempFolderPath(activity: BaseActivity): String {
    val destinationFile: File
    // On API 30 and above the folders go under the app-specific external files directory; below
    // that they go under the shared external storage root. Both branches build Calender/Temp,
    // creating each level only if it is missing.
    if (Build.VERSION.SDK_INT >= 30) {
        val file = File(activity.applicationContext.getExternalFilesDir(""), "Calender")
        if (!file.exists()) {
            file.mkdirs()
        }
        val file2 = File(activity.applicationContext.getExternalFilesDir("").toString() + "/Calender", "Temp")
        if (!file2.exists()) {
            file2.mkdirs()
        }
        destinationFile = file2
    } else {
        val file3: File = File(Environment.getExternalStorageDirectory(), "Calender")
        if (!file3.exists()) {
            file3.mkdirs()
        }
        val file4: File = File(Environment.getExternalStorageDirectory().toString() + "/Calender", "Temp")
        if (!file4.exists()) {
            file4.mkdirs()
        }
        destinationFile = file4
    }

    return destinationFile.absolutePath
}

public fun BaseActivity.getEventsFile(): File? {
    val destinationFile: File = File(cacheDir, "events")
    // Only the directory is created here, not events.ics itself, so callers get a handle to write
    // to. A null result means the directory could not be made, and a toast has already been shown.
    if (!destinationFile.exists() && !destinationFile.mkdir()) {
        showToastResource(R.string.unknown_error_occurred, 0)
        return null
    }

    return File(destinationFile, "events.ics")
}

// Hides the keyboard, posting the work to the main thread when called from another thread.
public fun Activity.runOnMainThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        hideKeyboard()
    } else {
        Handler(Looper.getMainLooper()).post(CallbackRunnable(1) { hideKeyboard() })
    }
}

public fun Activity.openAppSettings() {
    app.calendar.viewutils.d_2.h = true
    // Opens the system details page for this app's package.
    startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null)))
}

/** The prepare screen, with this screen's action carried over. */
public fun Activity.performConfirmedAction() {
    startActivity(Intent(this, com.example.easycalendar.activities.EasyCalendarPrepareActivity::class.java).setAction(intent.action))
}

public fun Activity.hideKeyboardFor(text: AppCompatEditText) {
    (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(text.windowToken, 0)
}

public fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService("input_method") as InputMethodManager
    // With no focused view a new View is used; it is not attached, so its window token is null.
    val view = currentFocus ?: View(this)
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard hidden for this window.
    getWindow().setSoftInputMode(3)

    if (currentFocus != null) {
        currentFocus!!.clearFocus()
    }
}

public fun DelayedActionActivity.saveEvent(code: String, filteredUserEvents: List<CalendarEvent>, reminders: ArrayList<Int>, excludeHolidays: Boolean, upload: (Any?) -> Unit) {
    // The import runs through AppUtils.launchInScope as HolidayImporter.run, so this returns
    // before the import finishes, and results reach upload.
    AppUtils.launchInScope(HolidayImporter(this, code, excludeHolidays, filteredUserEvents, upload, reminders)::run)
}

public fun LocalizedActivity.openPrivacyPolicy() {
    val preferences = getPreferences(this).prefs
    // A URL stored under pref_PRIVACY_POLICY overrides the built-in default, and the null check
    // also covers a stored null.
    var preferenceValue = preferences.getString("pref_PRIVACY_POLICY", "https://policy.example/privacy")
    if (preferenceValue == null) {
        preferenceValue = "https://policy.example/privacy"
    }

    val intent = Intent("android.intent.action.VIEW", Uri.parse(preferenceValue))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToastResource(R.string.no_app_found, 0)
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

public fun Activity.showStyledDialog(parentView: ViewGroup, builder: AlertDialog.Builder, titleResId: Int = 0, titleText: String = "", isCancellable: Boolean = true, callback: ((AlertDialog) -> Any?)? = null) {
    // Returns without showing anything while the activity is going away, so callback is not
    // invoked in that case.
    if (isDestroyed() || isFinishing()) return

    var textColor: Int = getTextColor()
    val backgroundColor: Int = getBackgroundColor()
    val accentColor: Int = getPrimaryColor()

    // A parent tagged 1 is recolored only if it is a CustomTextView; any other parent gets
    // updateTextColors over its whole tree.
    if (parentView.tag != null && parentView.tag == 1) {
        if ((parentView as Any) is CustomTextView) {
            (parentView as Any as CustomTextView).setColors(textColor, accentColor)
        }
    } else {
        updateTextColors(parentView, true)
    }

    var titleBinding: SingleTextBinding? = null
    // A title view is inflated only when a resource id or text is given, and titleText wins when
    // both are set.
    if (titleResId != 0 || titleText.isNotEmpty()) {
        var obj = layoutInflater.inflate(R.layout.dialog_title, null as ViewGroup?, false)
        if (obj == null) {
            throw NullPointerException("rootView")
        }

        val lb = obj as CustomTextView
        titleBinding = SingleTextBinding(lb, lb, 0)
        if (titleText.isNotEmpty()) {
            lb.text = titleText
        } else {
            lb.setText(titleResId)
        }
        lb.setTextColor(textColor)
    }

    // Button text takes the accent color unless the accent equals the display background color, in
    // which case the plain text color is kept.
    if (accentColor != getDisplayPrefs().getBackgroundColor()) textColor = accentColor

    val am = builder.create()
    am.setView(parentView)
    am.requestWindowFeature(Window.FEATURE_NO_TITLE)
    am.setCustomTitle(titleBinding?.label)
    am.setCanceledOnTouchOutside(isCancellable)
    if (!isFinishing()) am.show()
    // Buttons -1, -2 and -3 are positive, negative and neutral; AlertDialog creates them during
    // show(), so coloring has to come after it.
    am.getButton(-1).setTextColor(textColor)
    am.getButton(-2).setTextColor(textColor)
    am.getButton(-3).setTextColor(textColor)
    val window = am.getWindow()
    if (window != null) {
        // The window background is the dialog_bg drawable tinted with the theme background color.
        window.setBackgroundDrawable(CursorUtils.getColoredDrawable(getResources(), R.drawable.dialog_bg, backgroundColor))
    }

    // callback runs last, after show and styling, and receives the created dialog.
    if (callback != null) {
        callback.invoke(am)
    }
}

public fun BaseActivity.saveEvents(collection: List<Long>) {
    AppUtils.launchInScope(EventsExporter(this, collection)::run)
}

/**
 * The JvmName keeps the two overloads apart on the JVM, where both take a plain List. Events
 * without an id are dropped before export.
 */
@JvmName("saveEventsOf")
public fun BaseActivity.saveEvents(events: List<Event>) {
    saveEvents(events.mapNotNull { it.id })
}

public fun Activity.showDayReminderPicker(days: Int, function: (Any?) -> Unit) {
    runOnMainThread()
    // The TreeSet sorts the values and drops duplicates. If days matches a preset, no extra row
    // appears and checkedItemPosition points at that preset; for example days 3600 gives 0, 3600,
    // 86400 and so on, with position 1.
    val values: TreeSet<Int> = TreeSet()
    values.add(0)
    // Presets are in seconds: one day, one week and 365 days at 31536000, besides the 2592001
    // entry.
    values.add(86400)
    values.add(604800)
    values.add(2592001)
    values.add(31536000)
    values.add(days)
    val items = ArrayList<RadioItem>(values.size + 1)
    var checkedItemPosition = 0
    for ((num, element) in values.withIndex()) {
        val repeatLimit = element
        if (repeatLimit == days) {
            checkedItemPosition = num
        }

        val title = getRepeatIntervalText(repeatLimit)
        items.add(RadioItem(num, title, repeatLimit))
    }

    val string = getString(R.string.custom)
    // The custom row comes last with id -1, after all preset rows.
    items.add(RadioItem(-1, string))
    val selectionCallback = DispatchCallback(12, this, function)
    RadioDialog(this, items, checkedItemPosition, callback = selectionCallback)
}

public fun showKeyboard(activity: Activity, editText: AppCompatEditText) {
    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
    inputMethodManager.showSoftInput(editText, 0)
}

public fun Context.focusAndShowKeyboard(myEditText: CustomEditText) {
    myEditText.requestFocus()
    (getSystemService("input_method") as InputMethodManager).showSoftInput(myEditText, 1)
}

public fun FragmentActivity.showEventReminders(list: ArrayList<Int>, singleValue: Boolean, reminderItemCount: Boolean, addDefaultReminders: Boolean, remindersChanged: (Any?, Any?) -> Unit) {
    // Minutes become seconds and -1 entries are dropped; for example [10, -1, 60] gives [600,
    // 3600].
    val defaultReminders = ArrayList<Int>()
    for (element in list) {
        if (element != -1) {
            defaultReminders.add(element * 60)
        }
    }
    runOnMainThread()
    ReminderDialog(this, defaultReminders, singleValue, reminderItemCount, addDefaultReminders, null, remindersChanged)
}

public fun Activity.showMinuteReminderPicker(
    minutes: Int,
    titleId: Int = 0,
    reminderItemCount: Boolean = false,
    slot: (() -> Unit)? = null,
    remindersChanged: (Any?) -> Unit
) {
    // -1 passes through unscaled; any other value is minutes turned into seconds, so 15 becomes
    // 900.
    val reminderSeconds = if (minutes == -1) minutes else minutes * 60
    runOnMainThread()
    val values: TreeSet<Int> = TreeSet()
    values.add(0)
    values.add(60)
    values.add(300)
    values.add(600)
    values.add(1800)
    values.add(3600)
    // Adding the current value to the sorted set makes it a selectable row. For example, 900 lands
    // between 600 and 1800, so checkedItemPosition becomes 4.
    values.add(reminderSeconds)
    val items = ArrayList<RadioItem>(values.size + 1)
    var checkedItemPosition = 0
    for ((num, element) in values.withIndex()) {
        val repeatLimit = element
        if (repeatLimit == reminderSeconds) {
            checkedItemPosition = num
        }

        val title = formatReminderText(repeatLimit, true, false)
        items.add(RadioItem(num, title, repeatLimit))
    }

    val string = getString(R.string.custom)
    // The custom row carries -2, the value ReminderPickerLambda answers by opening the interval
    // picker.
    items.add(RadioItem(-2, string))
    // titleId is passed as startValue, and enabled is fixed to false for the interval picker.
    val pickerCallback = ReminderPickerLambda(
        startValue = titleId,
        totalSeconds = reminderSeconds,
        activity = this,
        callback = remindersChanged,
        enabled = false
    )
    RadioDialog(this, items, checkedItemPosition, titleId, reminderItemCount, slot, pickerCallback)
}
