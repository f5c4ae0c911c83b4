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
import app.calendar.ui.TimeColumnAdapter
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
import theme.ThemeColors
import app.adapters.ThemeViewHolder

/** Shared lambda body; [kind] selects which action runs on [receiver] and [argument]. */
/** The library branches of [CalendarLambda] (DataStore file, kotlinx.serialization descriptors, the theme switcher), not built. */
internal fun CalendarLambda.calendarLambdaLibraryBranches(): Any? = when (kind) {
        2 -> {
            val activity = receiver as EasyMainActivity
            if (ThemeColors.isDarkMode(activity)) {
                // beforeThemeChange runs before applyTheme in both branches. Dark mode passes
                // 1 and light mode passes 0.
                activity.beforeThemeChange()
                ThemeSwitcher.applyTheme(argument as ThemeCallback, 1, activity)
            } else {
                activity.beforeThemeChange()
                ThemeSwitcher.applyTheme(argument as ThemeCallback, 0, activity)
            }
        }
        0 -> {
            val context = receiver as Context
            val name = (argument as LazyDataStoreProperty).dataStoreName
            // Name "settings" gives "datastore/settings.preferences_pb" under the application
            // files directory, whichever Context is passed.
            val fileName = "$name.preferences_pb"
            File(context.applicationContext.filesDir, "datastore/$fileName")
        }
        8 -> SerializerWrapper((receiver as SerializerProvider).provider.invoke(argument as KClass<*>) as ElementSerializer)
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

internal fun CalendarLambda.buildDescriptor(): ContextElement = when (kind) {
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
