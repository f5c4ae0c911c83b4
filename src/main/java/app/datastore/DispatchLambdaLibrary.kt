package app.datastore

import app.calendar.actions.openAppSettings
import android.database.sqlite.SQLiteOpenHelper
import android.provider.Settings
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.k1_2
import androidx.room.k0_2

import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyDefaultNotificationRingtoneActivity
import com.example.easycalendar.activities.EasyEventTypePickerActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyNotificationHelpActivity
import com.example.easycalendar.activities.EasyPermissionActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasySnoozeReminderActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyWhatNewActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.MoreAppsActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.callSDK.CallerCustomizeActivity
import com.example.easycalendar.views.CustomMonthView
import com.example.easycalendar.views.CustomMonthViewWrapper
import com.example.easycalendar.views.CustomSeekBar

import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout

import app.datastore.j0_2

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.time.AbstractLongTimeSource

import app.adapters.AppsListAdapter
import bindings.WidgetConfigBinding
import caller.CallerCustomizeController
import app.dialogs.EventTypePickerDialog
import fragments.DayFragmentsHolder
import fragments.MonthFragmentsHolder
import fragments.SeekBarFragment
import app.calendar.ui.WeekFragmentsHolder
import app.ui.MoreAppsHandler
import app.calendar.events.PreviewTaskBottomSheetDialog

/** The library cases of [DispatchLambda] (DataStore files, Room, SQLite helper, time source, a view post), not built. */
internal fun DispatchLambda.dispatchLambdaLibraryCases(): Any? {
    when (case) {
            0 -> return resolveFile()
            1 -> return resolveFile()
            2 -> return com.bumptech.glide.d_2.C(target as k1_2)
            3 -> return k0_2.`_access$createNewStatement`(target as k0_2)
            4 -> {
                val owner = target as n2.g_2
                val helper: SQLiteOpenHelper
                // The file is placed under noBackupFilesDir only when a name is set and owner.f is
                // true. Otherwise owner.c is passed as it is, even when null.
                if (owner.c != null && owner.f) {
                    val file = File(owner.b.noBackupFilesDir, owner.c)
                    helper = n2.f_2(owner.b, file.absolutePath, x3.c_2(null, 14), owner.d, owner.g)
                } else {
                    helper = n2.f_2(owner.b, owner.c, x3.c_2(null, 14), owner.d, owner.g)
                }
                // The helper was just created and not yet opened, so this setting applies when the
                // database is first opened.
                helper.setWriteAheadLoggingEnabled(owner.i)
                return helper
            }
            26 -> {
                // A target of another type throws ClassCastException.
                val view = target as uc.d_2
                view.post(uc.a_2(view, 3))
                return Unit
            }
            else -> {
                (target as AbstractLongTimeSource).a()
                // Any case not matched above calls a() on the target and returns 0L.
                return 0L
            }
    }
    return null
}

    /** Produces the file of a store and checks it before handing it out. */
internal fun DispatchLambda.resolveFile(): File {
        when (case) {
            0 -> {
                val file = (target as j0_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // The check and the add share one lock, so two stores opening the same path at the
                // same time cannot both pass the check.
                synchronized(j0_2.k) {
                    val activeFiles = j0_2.j
                    // A second request for a path already in the set throws IllegalStateException,
                    // and the path is not added twice.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            else -> {
                val file = (target as Function0<*>).invoke() as File
                val name = file.name
                // The value derived from the file name must equal preferences_pb. Any other value
                // makes check throw IllegalStateException, and no file is returned.
                check(be.j_2.m0(name, "") == "preferences_pb") {
                    "File extension for file: " + file +
                        " does not match required extension for Preferences file: preferences_pb"
                }
                return file
            }
        }
    }
