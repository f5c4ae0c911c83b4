package app.dialogs

import com.google.android.gms.tasks.CancellationTokenSource
import imagefragments.FolderFragment
import imagefragments.ImageFragment
import imagemodels.Folder
import imagemodels.ImageResult
import imagemodels.LoadingStatus
import imagemodels.SuccessStatus
import imagestatus.ImageStatus
import java.time.LocalDate
import java.time.YearMonth
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.text.`MatcherMatchResult$groups$1`
import app.calendar.actions.getPreferences
import requests.AttendeeLoadAction

/**
 * The library branches of [SwitchLambda], not built: the calendar view's page builders (10, 11),
 * the image picker's folder and image lists (12, 13), the stdlib's toString/contains/group helpers
 * (14 to 21), the play-services task cancellation (22, 23) and kotlinx.serialization descriptors
 * (24 to 28).
 */
internal fun SwitchLambda.invokeLibrary(obj: Any?): Any? {
        when (kind) {
        10 -> {
            // The page index is a month offset from startMonth, so page 0 is startMonth
            // itself.
            val currentPage = (obj as Number).toInt()
            val target = target as kc.b_2
            val startMonth = target.k
            val firstDayOfWeek = target.l
            val outDateStyle = target.j
            val currentMonth: YearMonth = startMonth.plusMonths(currentPage.toLong())
            val dayOfWeek = b9.a_2.K(currentMonth).dayOfWeek
            // days shown before the first of the month
            val inDays = (dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            // Example: a month of 30 days starting on Wednesday with Monday as the first day
            // gives inDays (3 - 1 + 7) % 7 = 2 and totalDays = 32. The remainder 4 gives
            // endOfRowDays = 3, or five rows. Unless the style is EndOfRow, extraDays = (6 -
            // 35 / 7) * 7 = 7, for 42 cells.
            val totalDays = currentMonth.lengthOfMonth() + inDays
            val remainder = totalDays % 7
            // days that complete the last row
            val endOfRowDays = if (remainder != 0) 7 - remainder else 0
            // extra rows that fill the grid up to six weeks
            val extraDays = if (outDateStyle != gc.e_2.EndOfRow) (6 - (totalDays + endOfRowDays) / 7) * 7 else 0
            return hc.b_2(currentMonth, inDays, endOfRowDays + extraDays).g
        }
        11 -> {
            val weekNumber = (obj as Number).toInt()
            val target = target as lc.a_2
            val startDateAdjusted = target.l.a
            val desiredStartDate = target.j
            val desiredEndDate = target.k
            // The page index is a week offset from the adjusted start date.
            val weekStartAdjusted: LocalDate = startDateAdjusted.plusWeeks(weekNumber.toLong())
            return hc.c_2(
                weekStartAdjusted,
                desiredStartDate,
                desiredEndDate,
            ).d
        }
        12, 13 -> return updateViews(obj as ImageResult)
        // Comparing by identity keeps a collection that contains itself from recursing in
        // toString.
        14 -> return if (obj === target) "(this Collection)" else obj.toString()
        15 -> {
            val (entryKey, entryValue) = obj as Map.Entry<*, *>
            val key = if (entryKey === target) "(this Map)" else entryKey.toString()
            val value = if (entryValue === target) "(this Map)" else entryValue.toString()
            return "$key=$value"
        }
        16 -> {
            val projection = obj as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection.
            if (variance == null) {
                return "*"
            }
            val type = projection.type
            val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
            return when (variance) {
                KVariance.INVARIANT -> typeString
                KVariance.IN -> "in $typeString"
                KVariance.OUT -> "out $typeString"
            }
        }
        17, 19 -> return contains2(obj)
        20 -> {
            val i = (obj as Number).toInt()
            return (target as `MatcherMatchResult$groups$1`).c(i)
        }
        21 -> {
            val range = obj as IntRange
            return be.j_2.j0(target as CharSequence, range)
        }
        22 -> {
            // Kind 22 always takes the first branch here.
            if (kind == 22) {
                (target as je.g_2).b()
            } else {
                (target as CancellationTokenSource).cancel()
            }
        }
        23 -> return (target as CancellationTokenSource).cancel()
        // Kind 25 returns early from buildDescriptor, while 24 and 27 fall through to Unit.
        24, 25, 27 -> return buildDescriptor(obj as ne.a_2)
        26, 28 -> return formatItem((obj as Number).toInt())
        else -> {
            // Unlisted kinds, 28 included, are sent to buildDescriptor, so the argument must
            // be an ne.a_2 or the cast fails.
            return buildDescriptor(obj as ne.a_2)
        }
        }
    return Unit
}

internal fun SwitchLambda.buildDescriptor(builder: ne.a_2) {
    when (kind) {
        24 -> {
            // A missing serializer or descriptor yields an empty annotation list instead of
            // null.
            val kSerializer = (target as le.a_2).b
            var annotations: List<Annotation>? = kSerializer?.descriptor?.annotations
            if (annotations == null) {
                annotations = emptyList()
            }
            builder.b = annotations
        }
        25 -> {
            me.a_2.c(String.Companion)
            ne.a_2.a(builder, "type", pe.s1_2.b)
            val polymorphicSerializer = target as le.f_2
            // The "value" element is named after polymorphicSerializer.a.d(), wrapped in
            // "kotlinx.serialization.Polymorphic<...>".
            ne.a_2.a(
                builder,
                "value",
                s9.l1_2.b(
                    "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.a.d() + ">",
                    ne.k_2.a,
                    arrayOf<ne.g_2>(),
                    hd.m_2.t,
                ),
            )
            builder.b = polymorphicSerializer.b
            return
        }
        27 -> {
            builder.b = (target as pe.b0_2).d
        }
        else -> {
            // Every kind not listed above lands here, and its target must be an le.a_2 whose d
            // and e are le.c_2.
            val target = target as le.a_2
            ne.a_2.a(builder, "first", target.b.descriptor)
            ne.a_2.a(builder, "second", (target.d as le.c_2).descriptor)
            ne.a_2.a(builder, "third", (target.e as le.c_2).descriptor)
        }
    }
}

internal fun SwitchLambda.updateViews(result: ImageResult) {
    when (kind) {
        12 -> {
            val target = target as FolderFragment
            val status = result.status
            val isSuccess = status is SuccessStatus
            val images = result.images
            // A failed, loading or empty result hides the list. Only success with at least one
            // image rebuilds the folders.
            if (isSuccess && images.isNotEmpty()) {
                val mutableMap = mutableMapOf<Long, Folder>()
                for (image in images) {
                    val bucketId = image.bucketId
                    // Folders are keyed by bucketId, and a folder takes the bucketName of the
                    // first image seen in that bucket. mutableMapOf keeps insertion order, so
                    // folders appear in first-seen order.
                    val folder = mutableMap.getOrPut(bucketId) { Folder(bucketId, image.bucketName) }
                    folder.images.add(image)
                }
                val list: List<Folder> = ArrayList(mutableMap.values)
                val adapter = target.folderAdapter
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
                // 0 and 8 are View.VISIBLE and View.GONE.
                target.binding!!.recyclerView.setVisibility(0)
            } else {
                target.binding!!.recyclerView.setVisibility(8)
            }
            // The empty text shows only for a successful empty result. The progress indicator
            // shows only while loading.
            target.binding!!.emptyText.setVisibility(if (isSuccess && images.isEmpty()) 0 else 8)
            val progressIndicator = target.binding!!.progressIndicator
            val progressVisibility = if (status is LoadingStatus) 0 else 8
            progressIndicator.setVisibility(progressVisibility)
        }
        else -> {
            val target = target as ImageFragment
            val status = result.status
            val isSuccess = status is SuccessStatus
            val images = result.images
            if (isSuccess) {
                // Only images whose bucket matches target.bucketId are listed.
                val list = ImageStatus.filterImages(images, target.bucketId)
                if (list.isNotEmpty()) {
                    val adapter = target.imageAdapter
                    adapter.images = list
                    adapter.notifyDataSetChanged()
                    target.binding!!.recyclerView.setVisibility(0)
                } else {
                    target.binding!!.recyclerView.setVisibility(8)
                }
            } else {
                target.binding!!.recyclerView.setVisibility(8)
            }
            target.binding!!.emptyText.setVisibility(if (isSuccess && images.isEmpty()) 0 else 8)
            val progressIndicator2 = target.binding!!.progressIndicator
            val progressVisibility = if (status is LoadingStatus) 0 else 8
            progressIndicator2.setVisibility(progressVisibility)
        }
    }
}

internal fun SwitchLambda.contains2(obj: Any?): Boolean {
    when (kind) {
        // Kind 17 searches an array, and kind 19 searches a List.
        17 -> return (target as Array<*>).contains(obj)
        else -> return (target as List<*>).contains(obj)
    }
}

internal fun SwitchLambda.formatItem(i: Int): String {
    when (kind) {
        26 -> {
            val target = target as ne.h_2
            return target.f[i] + ": " + target.g[i].a()
        }
        else -> {
            val target = target as pe.g1_2
            return target.e[i] + ": " + target.j(i).a()
        }
    }
}

/** Kind 4: a granted answer marks the alarm warning as shown and proceeds; nothing creates it and its target class is unknown. */
internal fun SwitchLambda.invokeKind4(obj: Any?) {
    when (kind) {
        4 -> {
            val z = obj as Boolean
            // A false result does nothing. When true, the warning flag is stored on the first
            // pass, and proceed() runs either way.
            if (z) {
                val target = target as AttendeeLoadAction
                if (target.context.getPreferences().sharedPrefs.getBoolean(
                        "was_alarm_warning_shown",
                        false,
                    )
                ) {
                    target.proceed()
                } else {
                    target.context.getPreferences().markAlarmWarningShown()
                    target.proceed()
                }
            }
        }
    }
}
