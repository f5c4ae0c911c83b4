package com.example.easycalendar.callSDK.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.helpers.DateFormatter

import calendar.agenda.planner.app.R

import app.ui.binding.EventEditBinding
import app.calendar.actions.getPreferences
import app.cards.actions.TaskCardShortcutListener
import app.calendar.viewutils.findChildView
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import app.calendar.viewutils.showIf

import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.dalvodex.card.keep.CallerContainer
import com.example.easycalendar.models.Event
import com.example.easycalendar.views.CustomTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import androidx.core.content.ContextCompat as ColorResources

import java.util.Locale

/**
 * A caller card that shows a task's title, time, flag and subtask progress,
 * or an empty state when no task is given.
 */
class TaskCard(
    context: Context,
    attrs: AttributeSet?
) : CallerContainer(context, attrs) {

    val viewBinding: EventEditBinding

    init {

        val inflater = LayoutInflater.from(context)
        // Inflated with this view as the parent so the root gets matching layout params, then
        // attached by hand with addView.
        val inflatedView = inflater.inflate(R.layout.caller_task_card, this, false)

        addView(inflatedView)

        val view = inflatedView

        // Every child is required; a missing one aborts construction through missingView rather
        // than leaving a null in the binding.
        val btnCreate = findChildView<CustomTextView>(R.id.btnCreate, view) ?: missingView(
            R.id.btnCreate,
            view
        )
        val btnViewMore = findChildView<CustomTextView>(R.id.btnViewMore, view) ?: missingView(
            R.id.btnViewMore, view
        )
        val circularProgressBar = findChildView<CircularProgressBar>(R.id.circularProgressBar, view) ?: missingView(
            R.id.circularProgressBar, view
        )
        val imgFlag = findChildView<AppCompatImageView>(R.id.img_flag, view) ?: missingView(
            R.id.img_flag, view
        )
        val llSubtasks = findChildView<LinearLayout>(R.id.ll_subtasks, view) ?: missingView(
            R.id.ll_subtasks, view
        )
        val noDataImage = findChildView<ImageView>(R.id.noDataImage, view) ?: missingView(
            R.id.noDataImage, view
        )
        val rlBtn = findChildView<RelativeLayout>(R.id.rlBtn, view) ?: missingView(R.id.rlBtn, view)
        val rlData = findChildView<ConstraintLayout>(R.id.rlData, view) ?: missingView(R.id.rlData, view)
        val rlFirst = findChildView<RelativeLayout>(R.id.rlFirst, view) ?: missingView(
            R.id.rlFirst, view
        )
        val rlFlag = findChildView<RelativeLayout>(R.id.rlFlag, view) ?: missingView(
            R.id.rlFlag, view
        )
        val rlNoData = findChildView<RelativeLayout>(R.id.rlNoData, view) ?: missingView(
            R.id.rlNoData, view
        )
        val rlProgress = findChildView<FrameLayout>(R.id.rl_progress, view) ?: missingView(
            R.id.rl_progress, view
        )
        val taskItemTime = findChildView<CustomTextView>(R.id.taskItemTime, view) ?: missingView(
            R.id.taskItemTime, view
        )
        val tvCountdown = findChildView<CustomTextView>(R.id.tvCountdown, view) ?: missingView(
            R.id.tvCountdown, view
        )
        val tvTaskTitle = findChildView<CustomTextView>(R.id.tvTaskTitle, view) ?: missingView(
            R.id.tvTaskTitle, view
        )
        val txtFlagCount = findChildView<CustomTextView>(R.id.txt_flag_count, view) ?: missingView(
            R.id.txt_flag_count, view
        )
        val txtSubTaskCount = findChildView<CustomTextView>(R.id.txt_sub_task_count, view) ?: missingView(
            R.id.txt_sub_task_count, view
        )
        val txtTaskCompletionPercentage =
            findChildView<CustomTextView>(R.id.txt_task_completion_percentage, view) ?: missingView(
                R.id.txt_task_completion_percentage, view
            )

        // The layout root must be a RelativeLayout; any other root type throws ClassCastException
        // here.
        viewBinding = EventEditBinding(
            view as RelativeLayout,
            btnCreate,
            btnViewMore,
            circularProgressBar,
            imgFlag,
            llSubtasks,
            noDataImage,
            rlBtn,
            rlData,
            rlFirst,
            rlFlag,
            rlNoData,
            rlProgress,
            taskItemTime,
            tvCountdown,
            tvTaskTitle,
            txtFlagCount,
            txtSubTaskCount,
            txtTaskCompletionPercentage

        )
        // Setting the locale of the application based on the user's preference
        val locale = Locale(context.getPreferences().getAppLanguage(context))
        // Locale.setDefault changes the default for the whole process, so every later formatting
        // call anywhere in the app uses this locale, not just this card.
        Locale.setDefault(locale)

        // Updating the configuration of the application with the new locale
        val config = Configuration().apply { setLocale(locale) }
        // Only this context's resources get the new locale; it must run before any text is bound
        // so the strings and times in setEventData follow it.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    // Fails the inflation when a required child view is absent from the layout
    private fun missingView(id: Int, view: View): Nothing {
        val resourceName = view.resources.getResourceName(id)
        // The resource name, not the raw integer ID, goes in the message so the absent view can be
        // identified from the log.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets the event data for the card to display.
     * @param event the event data to display on the card, or null to show the empty state
     */
    @SuppressLint("SetTextI18n")
    private fun setEventData(event: Event?) {
        // Day code of today
        val today = DateFormatter.todayDayCode()

        // Show or hide the appropriate views based on whether an event is passed in or not
        if (event != null) {
            // Show the task data and hide the empty state
            viewBinding.constraintLayout.show()
            // The data area and the empty state are always toggled in opposite directions, so
            // exactly one is visible after binding.
            viewBinding.containerView.hide()
            // Set the title of the event
            (viewBinding.titleView as TextView).text = event.title

            // Show the start time, or "All Day"
            val timeField = viewBinding.labelView as TextView
            timeField.text = if (event.isAllDay) {
                "All Day"
            } else {
                DateFormatter.formatTimeMillis(context, event.startTS)
            }

            // Start and end timestamps of the event
            val startMilliseconds = event.startTS
            val endMilliseconds = event.endTS

            // If the event's start and end times are the same, we do not need to display a time range.
            if (startMilliseconds != endMilliseconds) {

                // Convert the start and end timestamps to day codes.
                val startDay = DateFormatter.dayCodeFromSeconds(startMilliseconds)
                val endDay = DateFormatter.dayCodeFromSeconds(endMilliseconds)

                // Convert the day codes to human-readable strings.
                val startText = DateFormatter.formatDayLabel(context, startDay, false)
                val endText = DateFormatter.formatDayLabel(context, endDay, false)

                // If the start day is not today, include the day in the time range display.
                val displayDays = if (startDay != today) " (" + startText + ")" else ""

                // If the end day is not today, include the day in the time range display.
                val displayDaysEnd = if (endDay != today) (if (!event.isAllDay) " (" else " - (") + endText + ")" else ""

                // Create the time range display string.
                val endTime = if (!event.isAllDay) {
                    DateFormatter.formatTimeMillis(context, endMilliseconds)
                } else {
                    ""
                }

                // Set the time range display text.
                if (!event.isAllDay) {
                    // Appends to the start time already set above. Example: a start on another day
                    // and an end today gives start + " (startText)" + " - " + end time, with no
                    // end day.
                    timeField.setText(timeField.text.toString() + displayDays + " - " + endTime + displayDaysEnd)
                } else {
                    // All-day events have no end time, so a span over two other days reads "All
                    // Day (startText) - (endText)".
                    timeField.setText(timeField.text.toString() + displayDays + displayDaysEnd)
                }
            }

            // Show the flag when the task has one
            try {
                if (event.taskFlag != 0) {
                    viewBinding.secondaryView.show()
                    viewBinding.subtitleView.show()

                    // Colours and icon depend on the flag value; see applyTaskFlag for the
                    // mapping.
                    applyTaskFlag(event.taskFlag, viewBinding.secondaryView as AppCompatImageView, viewBinding.subtitleView as CustomTextView)
                } else {
                    viewBinding.secondaryView.hide()
                    viewBinding.subtitleView.hide()
                }
            } catch (e: Exception) {
            }

            // Show the subtasks container only when the event has subtasks
            viewBinding.linearView.showIf(event.subTasks.isNotEmpty())

            // Update the circular progress bar to show the task completion percentage
            val colorPicker = viewBinding.progressView as CircularProgressBar
            val percentageField = viewBinding.inputView as TextView
            colorPicker.invalidate()
            colorPicker.progress = DEFAULT_VALUE.toFloat()
            colorPicker.progressMax = 100f
            colorPicker.progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
            percentageField.text = "0%"
            // A completed task always shows 100%, whatever its subtasks say.
            if (event.isTaskCompleted) {
                colorPicker.progress = 100f
                colorPicker.progressMax = 100f
                percentageField.text = "100%"
            } else {
                if (event.subTasksList.isNotEmpty()) {

                    // Calculate the percentage of completed subtasks
                    val totalSubtasks = event.subTasksList.size
                    val completedSubtasks = event.subTasksList.count { it.isCompleted }
                    // Never divides by zero, because the list was checked to be non-empty.
                    // Example: 2 of 3 done gives 66.666…, shown as "66%" because toInt truncates.
                    val percentage = (completedSubtasks * 100.0 / totalSubtasks).toFloat()
                    colorPicker.progress = percentage
                    colorPicker.progressMax = 100f
                    percentageField.text = colorPicker.progress.toInt().toString()+"%"
                } else {
                    colorPicker.progress = 0f
                    colorPicker.progressMax = 100f
                    percentageField.text = "0%"
                }
            }
            colorPicker.requestLayout()

            // Click listeners for the card's buttons, each given the event
            viewBinding.innerLayout.setOnClickListener(
                TaskCardShortcutListener(this, event, 0)
            )

            viewBinding.contentLayout.setOnClickListener(
                TaskCardShortcutListener(this, event, 1)
            )
        } else {
            // No task: show the empty state
            viewBinding.constraintLayout.hide()
            // The empty state is the only place this listener is set.
            viewBinding.containerView.show()
            viewBinding.textView.setOnClickListener(ViewClickDispatcher(this, 18))

        }
    }

    // Sets the flag icon for the given flag value; values 5 to 8 also show their number
    fun applyTaskFlag(value:Int,attachmentIcon:AppCompatImageView,taskFlagText:CustomTextView) {
        // Hidden first so that only values 5 to 8 leave the number visible, even though the caller
        // showed it just before.
        taskFlagText.hide()
        when(value){
            1 -> {
                attachmentIcon.setImageResource(R.drawable.ic_fill_flag)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color1))
            }
            2 -> {
                attachmentIcon.setImageResource(R.drawable.ic_fill_flag)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color2))
            }
            3 -> {
                attachmentIcon.setImageResource(R.drawable.ic_fill_flag)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color3))
            }
            4 -> {
                attachmentIcon.setImageResource(R.drawable.ic_fill_flag)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color4))
            }
            5 -> {
                attachmentIcon.setImageResource(R.drawable.oval)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color1))
                taskFlagText.show()
                taskFlagText.text = "1"
            }
            6 -> {
                attachmentIcon.setImageResource(R.drawable.oval)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color2))
                taskFlagText.show()
                taskFlagText.text = "2"
            }
            7 -> {
                attachmentIcon.setImageResource(R.drawable.oval)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color3))
                taskFlagText.show()
                taskFlagText.text = "3"
            }
            8 -> {
                attachmentIcon.setImageResource(R.drawable.oval)
                attachmentIcon.setColorFilter(ColorResources.getColor(context, R.color.task_flag_color4))
                taskFlagText.show()
                taskFlagText.text = "4"
            }
            9 -> {
                // The filter is cleared so the mood drawables show in their own colours rather
                // than a flag tint.
                attachmentIcon.setImageResource(R.drawable.ic_mood1)
                attachmentIcon.setColorFilter(null)
            }
            10 -> {
                attachmentIcon.setImageResource(R.drawable.ic_mood2)
                attachmentIcon.setColorFilter(null)
            }
            11 -> {
                attachmentIcon.setImageResource(R.drawable.ic_mood3)
                attachmentIcon.setColorFilter(null)
            }
            12 -> {
                attachmentIcon.setImageResource(R.drawable.ic_mood4)
                attachmentIcon.setColorFilter(null)
            }
            else -> {
                attachmentIcon.setImageResource(R.drawable.ic_task_flag)
            }
        }
        attachmentIcon.invalidate()
    }

    companion object {

        // Initial progress of the progress bar
        const val DEFAULT_VALUE = 0

        // A static function within the TaskCard class that binds event data to the TaskCard view
        @JvmStatic
        fun bindEvent(view: TaskCard, model: Event?){
            // Call the private setEventData function of the TaskCard instance, passing the event data
            view.setEventData(model)
        }
    }

    // Root view of the card
    override fun getContainer(): View = viewBinding.root
}
