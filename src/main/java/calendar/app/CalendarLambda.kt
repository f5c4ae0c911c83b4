package calendar.app

import android.app.job.JobScheduler
import android.content.Context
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
import app.dialogs.SwitchLambda
import app.ui.BaseActivity
import app.ui.FalseResultAction
import app.ui.MainActivityAction
import app.ui.ReloadAction
import app.ui.binding.ColorPickerBinding
import app.ui.binding.EventEditBinding
import app.widget.AppPreferences
import app.widget.AppUtils
import app.widget.CalendarViewModel
import app.widget.CountryListLambda
import com.applovin.impl.mediation.MediationHelpers
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.jobs.EasyCalDAVUpdateListener
import com.example.easycalendar.models.EventType
import com.example.easycalendar.views.CustomScrollView
import contexts.CoroutineContexts
import coroutines.CoroutineScopes
import coroutines.ViewTraversal
import descriptors.ContextElement
import descriptors.SerialKinds
import java.io.File
import json.JsonFormat
import json.JsonNamesAnnotation
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.serialization.json.internal.JsonException
import maps.EmptyMap
import maps.MapLookups
import scopes.ScopeUtils
import serialization.ElementSerializer
import serializers.EnumDescriptorBuilder
import serializers.EnumHolder
import serializers.SerializerProvider
import serializers.SerializerWrapper
import theme.ThemeCallback
import theme.ThemeSwitcher
import views.ThemeViewHolder

/** Shared lambda body; [kind] selects which action runs on [receiver] and [argument]. */
class CalendarLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = receiver as Context
            val name = (argument as LazyDataStoreProperty).dataStoreName
            // Name "settings" gives "datastore/settings.preferences_pb" under the application
            // files directory, whichever Context is passed.
            val fileName = "$name.preferences_pb"
            File(context.applicationContext.filesDir, "datastore/$fileName")
        }
        // Kinds 1 to 7 return Unit. runAction switches on kind again, and kind 7 falls to its else
        // branch.
        1 -> runAction()
        2 -> runAction()
        3 -> runAction()
        4 -> runAction()
        5 -> runAction()
        6 -> runAction()
        7 -> runAction()
        8 -> SerializerWrapper((receiver as SerializerProvider).provider.invoke(argument as KClass<*>) as ElementSerializer)
        // Kinds 9 and 10 share buildDescriptor. Kind 10 takes its else branch.
        9 -> buildDescriptor()
        10 -> buildDescriptor()
        11 -> {
            val descriptor = receiver as ContextElement
            val format = argument as JsonFormat
            val map: MutableMap<String, Int> = LinkedHashMap()
            ViewTraversal.validate(descriptor, format)
            val count = descriptor.elementsCount
            for (i in 0 until count) {
                // singleOrNull yields null when an element carries two or more such annotations,
                // so that element adds no names.
                val names = descriptor.elementAnnotations(i).filterIsInstance<JsonNamesAnnotation>().singleOrNull()
                if (names != null) {
                    for (name in names.names) {
                        // This also throws when one property lists the same name twice. The
                        // message names the property that claimed it first.
                        if (map.containsKey(name)) {
                            throw JsonException(
                                MediationHelpers.concat("The suggested name '", name, "' for property ")
                                    .append(descriptor.elementName(i)).append(" is already one of the names for property ")
                                    .append(descriptor.elementName((MapLookups.lookupIndex(name, map) as Number).toInt()))
                                    .append(" in ")
                                    .append(descriptor).toString()
                            )
                        }
                        // LinkedHashMap keeps names in the order the elements declare them.
                        map[name] = i
                    }
                }
            }
            // An empty result returns the shared EmptyMap instead of the allocated map.
            if (map.isEmpty()) EmptyMap.INSTANCE else map
        }
        else -> {
            val descriptor = receiver as ContextElement
            val count = descriptor.elementsCount
            val names = arrayOfNulls<String>(count)
            // Any element makes this path fail.
            if (count > 0) {
                descriptor.elementName(0)
                MediationHelpers.verify(argument)
                throw NullPointerException()
            }
            // Reached only when count is 0, so this array is always empty.
            names
        }
    }

    fun runAction() {
        when (kind) {
            1 -> {
                val activity = receiver as BaseActivity
                @Suppress("UNCHECKED_CAST")
                NotificationPermissionDialog(
                    activity,
                    ReloadAction(activity, 0),
                    FalseResultAction(0, argument as (Any?) -> Unit)
                )
            }
            2 -> {
                val activity = receiver as EasyMainActivity
                if (ThemeViewHolder.isDarkMode(activity)) {
                    // beforeThemeChange runs before applyTheme in both branches. Dark mode passes
                    // 1 and light mode passes 0.
                    activity.beforeThemeChange()
                    ThemeSwitcher.applyTheme(argument as ThemeCallback, 1, activity)
                } else {
                    activity.beforeThemeChange()
                    ThemeSwitcher.applyTheme(argument as ThemeCallback, 0, activity)
                }
            }
            3 -> {
                CoroutineScopes.create(CoroutineContexts.main)
                val bundle = receiver as Bundle?
                val activity = argument as EasyMainActivity
                // All job handling, scheduling or cancelling, happens only when bundle is null.
                if (bundle == null) {
                    EasyCalDAVUpdateListener()
                    if (getPreferences(activity).isCalDavSyncEnabled()) {
                        val applicationContext = activity.applicationContext
                        val allPendingJobs = applicationContext.getSystemService(JobScheduler::class.java).allPendingJobs
                        // Schedule the CalDAV sync job only when job 1 is not pending yet.
                        if (!allPendingJobs.any { it.id == 1 }) {
                            EasyCalDAVUpdateListener.scheduleJob(activity.applicationContext)
                        }
                    } else {
                        // This uses the same job id 1 that the pending check above looks for.
                        activity.applicationContext.getSystemService(JobScheduler::class.java).cancel(1)
                    }
                }
                val reloadAction = ReloadAction(activity, 5)
                AppUtils.launchTask(FixEmptyImportIds(activity, reloadAction, null))
                val list = ArrayList<String>()
                val viewModelLazy = activity.viewModelLazy
                // Reading value creates the view model before currentValue() is read.
                viewModelLazy.value
                val current = CalendarViewModel.currentValue()
                @Suppress("UNCHECKED_CAST")
                for (key in getPreferences(activity).storedKeys() as Set<String>) {
                    val stored = AppPreferences.readString(getPreferences(activity), key)
                    // If key "x" stores "a" and current is "b", the value under "x_country" is
                    // added. Empty stored values are skipped.
                    if (stored.isNotEmpty() && current != stored) {
                        list.add(AppPreferences.readString(getPreferences(activity), key + "_country"))
                    }
                }
                // The view model task is launched only if at least one key differed.
                if (list.isNotEmpty()) {
                    val viewModel = viewModelLazy.value as CalendarViewModel
                    ScopeUtils.launch(ScopeUtils.scopeOf(viewModel), null, CountryListLambda(list, viewModel, activity, null), 3)
                }
            }
            4 -> (receiver as EventTypeAdapter).onEventTypeClick.invoke(argument as EventType)
            5 -> {
                val card = (argument as SuggestionViewHolder).card
                // ARGB form: alpha 0x0D (13/255, about 5%) over black.
                val parseColor = Color.parseColor("#0D000000")
                SuggestionsAdapter.applyCardColor(card, parseColor)
            }
            6 -> {
                val binding = receiver as ColorPickerBinding
                val values = argument as FloatArray
                // Both pickers are positioned from the same values, color picker first.
                moveColorPicker(binding, values)
                moveHuePicker(binding, values)
            }
            else -> ((receiver as EventEditBinding).scrollView as CustomScrollView).scrollY =
                (argument as WeekFragmentsHolder).pickedDay
        }
    }

    fun buildDescriptor(): ContextElement = when (kind) {
        9 -> {
            val holder = receiver as EnumHolder
            // A non-null overridden descriptor is returned as is, and the enum values are ignored.
            var descriptor = holder.overriddenDescriptor as ContextElement?
            if (descriptor == null) {
                val name = argument as String
                @Suppress("UNCHECKED_CAST")
                val values = holder.values as Array<Enum<*>>
                val builder = EnumDescriptorBuilder(name, values.size)
                descriptor = builder
                for (value in values) {
                    // Each constant's name is added in array order, always with false.
                    builder.addElement(value.name, false)
                }
            }
            descriptor
        }
        else -> ThemeViewHolder.buildSerialDescriptor(
            receiver as String,
            SerialKinds.ENUM,
            emptyArray<ContextElement>(),
            SwitchLambda(argument as EnumHolder, 27)
        )
    }
}
