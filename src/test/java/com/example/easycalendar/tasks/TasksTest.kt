package com.example.easycalendar.tasks

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getEventDao
import app.calendar.actions.getEventRepository
import app.calendar.actions.getTaskDao
import app.calendar.events.EventDetailFragment
import app.calendar.extensions.getWeekDaysString
import app.data.forgetEarlierDatabase
import app.data.io
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.SubTaskModel
import com.example.easycalendar.task.EasyAddTaskActivity
import com.example.easycalendar.task.EasyUpdateTaskActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.getEventTypeDao
import com.example.easycalendar.activities.EasyTaskManageActivity
import org.robolectric.shadows.ShadowToast

/** Tasks: quick add, the task tab, the preview's completion and the edit screen's sub-tasks. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    @get:Rule val host = AppHost()
    private val startTS = org.joda.time.DateTime().withTimeAtStartOfDay().plusHours(10).millis / 1000 // today, shown by the task tab
    private val work = 1115L

    private fun tasks() = io { host.app.getEventDao().getAllEvents().filter { it.isTask() } }

    private fun storedTask(subTasks: List<SubTaskModel> = emptyList(), weekDays: Int = 0): Event {
        val task = Event(null, startTS, startTS, "Pay rent", type = Event.TYPE_TASK, taskCategory = work,
            subTasks = if (subTasks.isEmpty()) "" else Gson().toJson(subTasks),
            repeatInterval = if (weekDays == 0) 0 else Event.WEEK, repeatRule = weekDays)
        io { host.app.getEventRepository().addTask(task, false) {} }
        return task
    }

    /** The task tab of the main screen, once it lists [title]. */
    private fun taskTab(title: String): EasyMainActivity {
        val main = host.start(Intent(host.app, EasyMainActivity::class.java)) as EasyMainActivity
        main.binding.bottomTabBar.getChildAt(1).performClick()
        // The screen's start gives stored tasks their import ids and then reloads its lists.
        host.await(15_000) { tasks().all { it.importId.isNotEmpty() } }
        host.settle(500)
        host.await(15_000) { host.texts().any { it.endsWith(title) } }
        return main
    }

    /** The preview the task tab opens when the task's row is tapped. */
    private fun preview(task: Event): EventDetailFragment {
        taskTab(task.title)
        var row = host.find("text/${task.title}")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val screen = host.current as FragmentActivity
        host.await(15_000) { screen.supportFragmentManager.findFragmentByTag("previewTask") != null }
        val preview = screen.supportFragmentManager.findFragmentByTag("previewTask") as EventDetailFragment
        host.await(15_000) { preview.isDataLoaded }
        // A user's tap comes after the screen's start work (import ids, the lists' reload) has ended.
        Thread.sleep(200)
        host.settle(300)
        return preview
    }

    /** A new task carries the default reminder, so its first save asks for notifications; the main screen opens as for a user who has answered the caller card's questions. */
    @Before fun setUp() {
        forgetEarlierDatabase()
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        host.savePrefs("callerCardPermissionCheck" to false)
    }

    /** The add screen once it has loaded its new task: a save tapped before that does nothing. */
    private fun addScreen(intent: Intent) = (host.start(intent) as EasyAddTaskActivity).also { add -> host.await<Boolean>(15_000) { runCatching { add.mTask }.isSuccess } }

    @Test fun quickAddedTaskShowsInTheTaskTabUnderItsCategory() {
        addScreen(Intent(host.app, EasyAddTaskActivity::class.java).putExtra("new_event_start_ts", startTS).putExtra("task_category", work))
        host.type("id/taskTitle", "Buy milk")
        host.tap("id/btnSave")
        host.await(15_000) { tasks().any { it.title == "Buy milk" } }
        assertEquals(work, tasks().single { it.title == "Buy milk" }.taskCategory)
        taskTab("Buy milk")
    }

    @Test fun checkingThePreviewCompletesTheTask() {
        val task = storedTask()
        val preview = preview(task)
        preview.card.taskCheckbox.performClick()
        host.await(15_000) { io { host.app.getTaskDao().getTask(task.id!!, startTS) } != null }
        // The save shows its state on the checkbox from the main thread; a user's next tap comes after that.
        host.settle()
        assertTrue(io { host.app.getTaskDao().getTask(task.id!!, startTS) }!!.flags and Event.FLAG_TASK_COMPLETED != 0)
        preview.card.taskCheckbox.performClick()
        host.await(15_000) { io { host.app.getTaskDao().getTask(task.id!!, startTS) } == null }
    }

    @Test fun thePreviewNamesAWeeklyTasksDays() {
        val todaysDay = 1 shl (org.joda.time.DateTime(startTS * 1000).dayOfWeek - 1)
        val card = preview(storedTask(weekDays = todaysDay)).card
        assertEquals(host.app.getWeekDaysString(todaysDay), card.eventRepetitionRule.text.toString())
    }

    @Test fun deletingTodayFromAWeeklyTasksPreviewKeepsTheSeries() {
        val task = storedTask(weekDays = 1 shl (org.joda.time.DateTime(startTS * 1000).dayOfWeek - 1))
        val preview = preview(task)
        host.tap("id/img_delete")
        (host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.await(15_000) { preview.takeIf { !it.isAdded } }
        // Today becomes the series' one exception; the series itself stays.
        val stored = io { host.app.getEventDao().getEventWithId(task.id!!) }!!
        assertEquals(listOf(app.calendar.helpers.DateFormatter.dayCodeFromSeconds(startTS)), stored.repetitionExceptions)
    }

    @Test fun subTasksAddedInTheEditScreenAreSavedAndCheckedOff() {
        val task = storedTask()
        val editor = host.start(Intent(host.app, EasyUpdateTaskActivity::class.java).putExtra("event_id", task.id)) as EasyUpdateTaskActivity
        host.await(15_000) { editor.titleInput.text.toString() == "Pay rent" }
        val rows = editor.subTaskList.binding.recyclerView
        repeat(3) { editor.binding.llSubTask.performClick(); host.await<Boolean>(15_000) { rows.findViewHolderForAdapterPosition(it) != null } }
        // A quick double tap on the third row's delete removes that row once.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivDelete).apply { performClick(); performClick() }
        listOf("Water", "Power").forEachIndexed { i, title ->
            (host.await { rows.findViewHolderForAdapterPosition(i) }.itemView.findViewById<EditText>(R.id.et_task) ?: error("row $i")).setText(title)
        }
        editor.binding.btnSave.performClick()
        host.await(15_000) { io { host.app.getEventDao().getEventWithId(task.id!!)!! }.subTasksList.size == 2 }
        val preview = preview(task)
        val checklist = preview.card.editCheckListView.binding.recyclerView
        host.await(15_000) { checklist.findViewHolderForAdapterPosition(0) != null }
        val row = checklist.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.widget.CheckBox>(R.id.checkbox).performClick()
        host.await(15_000) { io { host.app.getEventDao().getEventWithId(task.id!!)!! }.subTasksList.count { it.isCompleted } == 1 }
    }

    @Test fun categoryMadeInTheManageScreenIsOfferedWhenAddingATask() {
        val manage = host.start(Intent(host.app, EasyTaskManageActivity::class.java)) as EasyTaskManageActivity
        manage.openEventTypeDialog(null)
        host.settle()
        host.type("id/typeTitle", "Errands")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.await(15_000) { io { host.app.getEventTypeDao().getEventTypesByType(4) }.any { it.title == "Errands" } }
        val add = host.start(Intent(host.app, EasyAddTaskActivity::class.java).putExtra("new_event_start_ts", startTS)) as EasyAddTaskActivity
        add.binding.ivCancel.performClick()
        host.settle()
        add.layoutBinding!!.eventCaldavCalendarHolder.performClick()
        host.await(15_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val offered = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertTrue((0 until offered.count).any { offered.getItem(it).toString() == "Errands" })
    }

    @Test fun emptyTitleIsRefused() {
        val add = addScreen(Intent(host.app, EasyAddTaskActivity::class.java).putExtra("new_event_start_ts", startTS))
        host.tap("id/btnSave")
        host.await(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(host.app.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(tasks().isEmpty())
        assertFalse(add.isFinishing)
    }
}
