package com.example.easycalendar.views

import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView
import app.calendar.helpers.DateFormatter
import app.calendar.actions.getCalendarDao
import app.calendar.actions.getEventRepository
import app.data.forgetEarlierDatabase
import app.data.io
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventListBottomSheet
import app.adapters.DayCodePagerAdapter
import app.calendar.ui.AgendaFragment
import app.calendar.ui.EventListFragment
import app.calendar.ui.MonthDayFragment
import app.calendar.ui.MonthsHolderFragment
import app.calendar.ui.WeekFragmentsHolder
import app.calendar.ui.YearPageFragment
import app.calendar.ui.YearsFragment
import app.task.DayFragment
import app.task.DaysPagerFragment
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyThemeActivity
import com.example.easycalendar.activities.EasyWidgetListActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.MemoBody
import com.example.easycalendar.models.MemoModel
import com.google.gson.Gson
import calendar.agenda.planner.app.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's calendar views over three events saved through the app's repository. */
@RunWith(RobolectricTestRunner::class)
class CalendarViewsTest {
    @get:Rule val host = AppHost()
    private val today = DateTime().withTimeAtStartOfDay()

    private fun open(view: Int, vararg more: Event, intent: Intent = Intent(host.app, EasyMainActivity::class.java)): EasyMainActivity {
        host.savePrefs("view" to view, "HINT_VIEW" to true, "callerCardPermissionCheck" to false)
        forgetEarlierDatabase()
        val repository = host.app.getEventRepository()
        val s = today.millis / 1000
        io {
            repository.insertEvent(Event(null, s, s + 86399, "Holiday", flags = Event.FLAG_ALL_DAY), false, false)
            repository.insertEvent(Event(null, s + 14 * 3600, s + 15 * 3600, "Weekly", repeatInterval = Event.WEEK, repeatRule = 1 shl (today.dayOfWeek - 1)), false, false)
            repository.insertEvent(Event(null, s + 86400 * 2 + 9 * 3600, s + 86400 * 2 + 10 * 3600, "Dentist"), false, false)
            more.forEach { if (it.isTask()) repository.addTask(it, false) {} else repository.insertEvent(it, false, false) }
        }
        val activity = host.start(intent) as EasyMainActivity
        host.settle(1000)
        return activity
    }

    private fun thisWeeksPage(holder: WeekFragmentsHolder) = holder.childFragmentManager.fragments.filterIsInstance<app.calendar.ui.CalendarFragment>()
        .first { it.weekStartDateTime.millis <= today.millis && today.millis < it.weekStartDateTime.plusDays(7).millis }

    private fun thisMonthsGrid(holder: MonthsHolderFragment) =
        ((holder.viewPager.adapter as DayCodePagerAdapter).fragments[holder.centerIndex] as MonthDayFragment).binding.secondAux as CustomMonthViewWrapper

    private fun texts(activity: EasyMainActivity) = host.views().mapNotNull { (it as? TextView)?.text?.toString() }

    @Test fun mainScreenOpensWithThisMonth() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        assertTrue(activity.fragmentStack.last() is MonthsHolderFragment)
        assertEquals(DateFormatter.shortMonthLabel(activity, DateFormatter.todayDayCode()), activity.binding.mainMenu.title)
    }

    @Test fun eachTabSwitchesAndShowsItsOwnContent() {
        val s = today.millis / 1000
        val activity = open(EasyMainActivity.MONTHLY_VIEW, Event(null, s + 36000, s + 36000, "Pay rent", type = Event.TYPE_TASK, taskCategory = 1115L))
        io { host.app.getCalendarDao().insertMemo(MemoModel(null, "Groceries", Gson().toJson(listOf(MemoBody("text", "milk", ArrayList(), ""))), 0, 1, 1)) }
        // A tab's texts, and the titles its day lists hold (the rows below the fold are not laid out here).
        fun shown(tab: Int) = host.views().filter { v -> generateSequence(v) { it.parent as? android.view.View }.any { it === activity.binding.viewFlipper.getChildAt(tab) } }
            .flatMap { v -> listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? androidx.recyclerview.widget.RecyclerView)?.adapter as? app.adapters.EventListAdapter3)?.events.orEmpty().map { it.title } }
        for ((tab, content) in listOf(1 to "Pay rent", 2 to "Groceries", 3 to activity.getString(R.string.upcoming), 0 to "Holiday")) {
            activity.binding.bottomTabBar.getChildAt(tab).performClick()
            host.await { content in shown(tab) }
            assertEquals(tab, activity.binding.viewFlipper.displayedChild)
        }
    }

    @Test fun mineTabChartsThisWeeksEventsByType() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        activity.binding.bottomTabBar.getChildAt(3).performClick()
        val chart = host.await { host.views().firstNotNullOfOrNull { (it as? androidx.recyclerview.widget.RecyclerView)?.adapter as? app.adapters.ChartDataAdapter } }
        // Holiday and Weekly lie in the last seven days' window, the Dentist two days ahead does not.
        assertEquals(2, host.await { chart.chartData.sumOf { it.count }.takeIf { it > 0 } })
    }

    @Test fun searchFindsAnEventByAWordOfItsTitle() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        // The toolbar's first own button is its search button (the overflow button follows it).
        host.views().first { it is android.widget.ImageView && it !is android.widget.ImageButton && it.parent === activity.binding.mainMenu }.performClick()
        host.views().filterIsInstance<androidx.appcompat.widget.SearchView>().single().setQuery("dent", false)
        val results = { host.views().filter { generateSequence(it.parent) { p -> p.parent }.any { p -> p === activity.binding.searchResultsList } }.mapNotNull { (it as? TextView)?.text?.toString() } }
        host.await { "Dentist" in results() }
        assertFalse("Holiday" in results())
    }

    @Test fun plusButtonOpensTheAddScreenOfEachTab() {
        val activity = open(EasyMainActivity.WEEKLY_VIEW)
        host.tap("id/calendarFab")
        host.settle(100)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("newEvent") is AddEventBottomSheet)
        for ((tab, screen) in listOf(1 to com.example.easycalendar.task.EasyAddTaskActivity::class.java, 2 to com.example.easycalendar.memo.EasyAddMemoActivity::class.java)) {
            activity.binding.bottomTabBar.getChildAt(tab).performClick()
            activity.binding.calendarFab.performClick()
            assertEquals(screen.name, host.await(idleOnly = true) { shadowOf(activity).nextStartedActivity }.component!!.className)
        }
    }

    @Test fun aWidgetsDayOpensInTheViewItNames() {
        val code = DateFormatter.toDayCode(today.plusDays(2))
        val intent = Intent(host.app, EasyMainActivity::class.java).putExtra("day_code", code).putExtra("view_to_open", EasyMainActivity.DAILY_VIEW)
        val activity = open(EasyMainActivity.MONTHLY_VIEW, intent = intent)
        assertEquals(code, (activity.fragmentStack.last() as DaysPagerFragment).getDayCode())
        host.await { "Dentist" in texts(activity) }
    }

    @Test fun theNewEventShortcutOpensTheAddEventSheet() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW, intent = Intent("shortcut_new_event").setClass(host.app, EasyMainActivity::class.java))
        host.await { activity.supportFragmentManager.findFragmentByTag("newEvent") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("newEvent") is AddEventBottomSheet)
    }

    @Test fun theHomeNotificationsTodayButtonListsTodaysEventsToShare() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW, intent = Intent("OPEN_TODAY_EVENT_NEW_TASK").setClass(host.app, EasyMainActivity::class.java))
        val sheet = host.await { activity.supportFragmentManager.findFragmentByTag("eventList") as? EventListBottomSheet }
        host.await { sheet.binding.dayEvents.adapter?.itemCount == 2 }
        sheet.binding.ivShare.performClick()
        sheet.binding.checkBoxSelectAll.performClick()
        sheet.binding.btnShare.performClick()
        val shared = host.sharedFileText()
        assertTrue(shared.contains("SUMMARY:Holiday") && shared.contains("SUMMARY:Weekly"))
        assertFalse(shared.contains("SUMMARY:Dentist"))
    }

    @Test fun theMenuChangesTheViewAndKeepsIt() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        activity.binding.llMenuWeek.performClick()
        host.settle(100)
        assertTrue(activity.fragmentStack.single() is WeekFragmentsHolder)
        assertEquals(EasyMainActivity.WEEKLY_VIEW, host.app.getSharedPreferences("Prefs", 0).getInt("view", 0))
    }

    @Test fun drawerRowsOpenTheirScreens() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        mapOf(activity.binding.llMenuSettings to EasySettingsActivity::class.java, activity.binding.llMenuCalendars to EasyCalendarManageActivity::class.java,
            activity.binding.llMenuTaskCategories to EasyTaskManageActivity::class.java, activity.binding.llMenuWidgets to EasyWidgetListActivity::class.java,
            activity.binding.llMenuThemes to EasyThemeActivity::class.java).forEach { (row, screen) ->
            row.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test fun theDrawersFilterHidesAnUntickedTypesEventsAndShowsThemAgain() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        activity.binding.drawerLayout.openDrawer(activity.binding.drawer, false)
        host.settle(100)
        host.tap("id/bottomArrow#1") // the local calendar's group opens on its types
        host.tap("text/Personal")
        host.await { "Holiday".takeIf { it !in texts(activity) } }
        host.tap("text/Personal")
        host.await { "Holiday".takeIf { it in texts(activity) } }
    }

    @Test fun weekViewShowsEventsInTheirHoursAndSwipes() {
        val activity = open(EasyMainActivity.WEEKLY_VIEW)
        val holder = activity.fragmentStack.last() as WeekFragmentsHolder
        host.await { texts(activity).containsAll(listOf("Holiday", "Weekly")) }
        val page = thisWeeksPage(holder)
        val weekly = host.views().first { (it as? TextView)?.text == "Weekly" }
        assertEquals((14 * 60 * page.minuteHeight).toInt(), (weekly.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
        val before = holder.pickedDay
        holder.nextPage()
        host.settle(500)
        assertEquals(DateFormatter.parseDayCode(before).plusWeeks(1), DateFormatter.parseDayCode(holder.pickedDay))
    }

    @Test fun tapOnHourOpensAddEventSheetAtThatHour() {
        val activity = open(EasyMainActivity.WEEKLY_VIEW)
        val page = thisWeeksPage(activity.fragmentStack.last() as WeekFragmentsHolder)
        val column = page.binding!!.weekColumns.getChildAt(1) as android.view.ViewGroup
        val y = 10.5f * page.rowHeight
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) column.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, y, 0))
        column.getChildAt(column.childCount - 1).performClick()
        host.settle(100)
        val sheet = activity.supportFragmentManager.findFragmentByTag("newEvent") as AddEventBottomSheet
        assertEquals(page.startDate.plusDays(1).withTime(10, 0, 0, 0).millis / 1000, sheet.requireArguments().getLong("new_event_start_ts"))
    }

    @Test fun dayViewShowsTheDayAndSwipes() {
        val activity = open(EasyMainActivity.DAILY_VIEW)
        val pager = activity.fragmentStack.last() as DaysPagerFragment
        host.await { texts(activity).containsAll(listOf("Holiday", "Weekly")) }
        pager.nextPage()
        pager.nextPage()
        host.settle(500)
        assertEquals(DateFormatter.toDayCode(today.plusDays(2)), pager.getDayCode())
        host.await { "Dentist" in texts(activity) }
        assertTrue(activity.supportFragmentManager.fragments.any { it is DayFragment })
    }

    @Test fun yearViewMarksEventDays() {
        val activity = open(EasyMainActivity.YEARLY_VIEW)
        val years = activity.fragmentStack.last() as YearsFragment
        assertEquals(today.year.toString(), activity.binding.mainMenu.title)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<YearPageFragment>().first { it.year == today.year }
        host.await { page.monthHolders[today.monthOfYear - 1].smallMonthView.events != null }
        val days = page.monthHolders[today.monthOfYear - 1].smallMonthView.events!!
        assertTrue(days[today.dayOfMonth].eventColors.isNotEmpty())
        years.nextPage()
        host.settle()
        assertEquals((today.year + 1).toString(), activity.binding.mainMenu.title)
        page.monthHolders[today.monthOfYear - 1].root.performClick()
        host.settle(100)
        assertTrue(activity.fragmentStack.last() is app.calendar.ui.DayEventsFragment)
    }

    @Test fun monthViewShowsTheGridAndTheTappedDaysEvents() {
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        val holder = activity.fragmentStack.last() as MonthsHolderFragment
        val wrapper = thisMonthsGrid(holder)
        host.await { wrapper.days.any { it.dayEvents.isNotEmpty() } }
        assertEquals(42, wrapper.days.size)
        assertTrue(wrapper.days.single { it.isToday }.dayEvents.any { it.title == "Holiday" })
        val dentistDay = wrapper.days.first { it.code == DateFormatter.toDayCode(today.plusDays(2)) }
        wrapper.dayClickCallback!!(dentistDay)
        host.await { "Dentist" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.contains("Dentist"))
        assertFalse(shown.contains("Holiday"))
        holder.nextPage()
        host.settle(500)
        assertEquals(DateFormatter.shortMonthLabel(activity, DateFormatter.toDayCode(today.withDayOfMonth(1).plusMonths(1))), activity.binding.mainMenu.title)
        // Away from today the toolbar shows its date badge, which goes back to today.
        val menu = activity.binding.mainMenu
        (0 until menu.childCount).map(menu::getChildAt).last { it is TextView && it.isShown && it.hasOnClickListeners() }.performClick()
        host.settle(500)
        assertEquals(DateFormatter.shortMonthLabel(activity, DateFormatter.todayDayCode()), activity.binding.mainMenu.title)
    }

    @Test fun weeksStartOnTheDayTheViewOptionsSave() {
        (host.start(Intent(host.app, com.example.easycalendar.activities.EasyViewsOptionActivity::class.java)) as com.example.easycalendar.activities.EasyViewsOptionActivity).binding.rowB.performClick()
        host.savePrefs("pref_isCallerCardPermissionRequired" to false) // as the remote config's stand-in loaded there sets it
        val activity = open(EasyMainActivity.MONTHLY_VIEW)
        val wrapper = thisMonthsGrid(activity.fragmentStack.last() as MonthsHolderFragment)
        host.await { wrapper.days.isNotEmpty() }
        assertEquals(org.joda.time.DateTimeConstants.SATURDAY, DateFormatter.parseDayCode(wrapper.days.first().code).dayOfWeek)
        // The task tab's week strip starts on it too, under its own header.
        activity.binding.bottomTabBar.getChildAt(1).performClick()
        val tasks = activity.taskFragmentHolder.binding
        assertEquals(java.time.DayOfWeek.SATURDAY, host.await { tasks.exOneWeekCalendar.findFirstVisibleDay() }.date.dayOfWeek)
        assertEquals("Sat", (tasks.container.root.getChildAt(0) as TextView).text)
    }

    @Test fun eventListPagesNinetyDaysFurtherAtItsEnd() {
        val s = today.plusDays(200).millis / 1000
        val activity = open(EasyMainActivity.EVENTS_LIST_VIEW, Event(null, s, s + 3600, "Far away"))
        val list = activity.fragmentStack.last() as EventListFragment
        host.await { list.items.any { it.title == "Dentist" } && "Holiday" in texts(activity) }
        assertFalse(list.items.any { it.title == "Far away" })
        val end = list.endTimestamp
        list.binding.eventsList.scrollBy(0, 1_000_000)
        host.await { list.items.any { it.title == "Far away" } }
        assertEquals(end + 90 * 86400, list.endTimestamp)
    }

    @Test fun birthdayListWidensItsRangeOnceWhenShort() {
        val activity = open(EasyMainActivity.BIRTHDAY_VIEW)
        val agenda = activity.fragmentStack.last() as AgendaFragment
        assertTrue(agenda.rangeLoaded)
        assertEquals((DateTime().plusMonths(6).millis / 1000 + 90 * 86400).toDouble(), agenda.rangeEnd.toDouble(), 60.0)
    }
}
