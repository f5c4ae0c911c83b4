package com.example.easycalendar.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.MemoAdapter
import app.ads.NativeAds
import app.calendar.actions.MemoPinUpdater
import app.calendar.actions.confirmDeleteMemo
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.hasPermission
import app.calendar.actions.launchInScope
import app.calendar.actions.reloadWeekEvents
import app.calendar.events.EventListBottomSheet
import app.calendar.ui.AgendaFragment
import app.calendar.ui.BaseFragment
import app.calendar.ui.DayEventsFragment
import app.calendar.ui.EventListFragment
import app.calendar.ui.EventsFragment
import app.calendar.ui.MonthsHolderFragment
import app.calendar.ui.YearsFragment
import app.calendar.viewutils.Refreshable
import app.calendar.viewutils.beGone
import app.calendar.viewutils.beInvisible
import app.calendar.viewutils.beVisible
import app.calendar.viewutils.beVisibleIf
import app.callbacks.DispatchCallback
import app.seed.seedEventTypesThenAction
import app.task.DaysPagerFragment
import app.task.TaskHolderFragment
import app.ui.AppUpdateListener
import app.ui.CheckNoEventsCoroutine
import app.ui.DelayedActionActivity
import app.ui.EventsLoadedCallback
import app.ui.LoadEventsSuspendLambda
import app.ui.MainActivityAction
import app.ui.MainActivityCallback
import app.ui.MainActivityCoroutine
import app.ui.MainActivityResultListener
import app.ui.MainActivityTask
import app.ui.MainMenuClickListener
import app.ui.SearchMemosCoroutine
import app.ui.UiTask
import app.ui.binding.MainActivityBinding
import app.widget.AppUtils
import app.widget.CalendarViewModel
import calendar.agenda.planner.app.R
import calendar.app.CalendarLambda
import com.bumptech.glide.GlideGlobalSettings
import com.example.easycalendar.fragments.EasyMineFragment
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.views.CustomLinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.play.core.appupdate.AppUpdateManager
import app.calendar.ui.WeekFragmentsHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import theme.ThemeColors

/**
 * The home screen. A drawer with the calendar views, settings and managers; a toolbar with title,
 * date badge and search; a view flipper with four tabs picked in the bottom tab bar (0 the calendar
 * view saved under the "view" preference, 1 tasks, 2 memos, 3 "Mine"); the + button; hints on the
 * first runs; in-app updates. Most of the work is done by the helpers in app.ui
 * (MainActivityAction, MainActivityTask, MainActivityCallback, MainMenuClickListener, UiTask, the
 * search and memo loaders), which call back into the members below.
 */
class EasyMainActivity : DelayedActionActivity(), Refreshable {

    companion object {
        /** Scroll mode of a first search result list: to the first day that is not past. */
        const val INITIAL_INDEX = 0

        /** The "view" preference values. */
        const val MONTHLY_VIEW = 1
        const val YEARLY_VIEW = 2
        const val EVENTS_LIST_VIEW = 3
        const val WEEKLY_VIEW = 4
        const val DAILY_VIEW = 5
        const val MONTHLY_DAILY_VIEW = 7
        const val BIRTHDAY_VIEW = 9
        const val COUNTDOWN_VIEW = 10

        /**
         * Reopens the saved view. [mode] is the mask of the arguments left at their default: bit 0
         * set means no day code (today).
         */
        @JvmStatic
        fun openScreenWithDefaults(activity: EasyMainActivity, dayCode: String?, mode: Int) {
            activity.openScreen(activity.storedView(), if (mode and 1 != 0) null else dayCode)
        }

        /** Shows the search results among [events] that match [query]; see the member form. */
        @JvmStatic
        fun filterEvents(activity: EasyMainActivity, query: String, events: ArrayList<Event>, mode: Int) =
            activity.filterEvents(query, events, mode)
    }

    val binding: MainActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MainActivityBinding.inflate(layoutInflater) }

    /** The pages shown on the calendar tab, the saved view first and day pages opened over it after. */
    val fragmentStack = ArrayList<Fragment>()
    lateinit var taskFragmentHolder: TaskHolderFragment
    var selectedTab = 0
    var dateBadgeShown = false
    /** Set when the user skipped the calendar permission panel. */
    var hasNoPermission = false
    var showEventTypeFilter = false
    var showRefreshToast = false
    var isFirstTimeCalVisit = true

    var isSearchActive = false
    var searchQuery = ""
    var searchStartSeconds = 0L
    var searchEndSeconds = 0L
    /** The search row kept in place while earlier results are merged in front of it. */
    var selectedItem: ListItem? = null
    /** The events found by the search, before they are turned into list rows. */
    var filteredItems = ArrayList<Event>()

    lateinit var appUpdateManager: AppUpdateManager
    var appUpdateListener: AppUpdateListener? = null

    /** The memo editor; its result reloads the memo list (MainActivityResultListener case 0). */
    val addMemoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainActivityResultListener(this, 0)
    )

    /** The holiday import; its result refreshes the calendar (MainActivityResultListener case 1). */
    val addHolidayLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainActivityResultListener(this, 1)
    )

    val viewModelLazy: Lazy<CalendarViewModel> = ViewModelLazy(
        CalendarViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    )

    private var screenPrepared = false
    private var calendarTitle = ""
    private var taskSubtitle = ""
    private var fabBottomMargin = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setContentViews(binding.drawerLayout, binding.contentLayout, true)
        // CalDAV sync job, import ids of old tasks, holiday countries to refresh.
        CalendarLambda(3, savedInstanceState, this).runAction()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        if (intent.getBooleanExtra("isGranted", false)) {
            // Back from the caller-card permission screen with the permission granted.
            continueStartup()
        } else {
            // Prepares the screen, then asks for the caller-card permission (1011) or continues.
            MainActivityAction(this, 7).invoke()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        loadEventTypes()
        refreshToolbar()
        applyBottomBarTheme()
        applyMenuTints()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        appUpdateListener?.let { if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1011) {
            // The caller-card permission dialog is asked for once; startup goes on either way.
            getPreferences().prefs.edit().putBoolean("callerCardPermissionCheck", false).apply()
            continueStartup()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> closeDrawer()
            isSearchActive -> resetSearch()
            fragmentStack.size > 1 -> closeDayPage()
            selectedTab != 0 -> MainMenuClickListener(this, 15).onClick(binding.bottomTabBar)
            else -> super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            "ADD_BIRTH_ANNI" -> MainActivityTask(this, 13).run()
            "ADD_COUNT_DOWN" -> MainActivityTask(this, 14).run()
            "add_event", "update_event" -> refreshViews()
            // The theme screens start a new main screen after posting this.
            "THEME_CHANGED" -> finish()
        }
    }

    // Startup

    /** Builds the tabs, the listeners and the calendar view once. */
    fun prepareScreen() {
        if (screenPrepared) return
        screenPrepared = true

        binding.drawerLayout.setDrawerLockMode(0)
        binding.viewFlipper.displayedChild = selectedTab

        // The task and "Mine" tabs live in their own holders of the flipper.
        taskFragmentHolder = TaskHolderFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.task_tab_holder, taskFragmentHolder)
            .replace(R.id.mine_tab_holder, EasyMineFragment())
            .commitNow()

        // Bottom tabs: calendar, tasks, memos, mine.
        val tabActions = intArrayOf(15, 1, 2, 3)
        for (index in tabActions.indices) {
            (binding.bottomTabBar as ViewGroup).getChildAt(index)
                ?.setOnClickListener(MainMenuClickListener(this, tabActions[index]))
        }
        binding.bottomTabBar.selectTab(selectedTab)

        binding.calendarFab.setOnClickListener(MainMenuClickListener(this, 16))
        binding.mainMenu.setNavigationOnClickListener(MainMenuClickListener(this, 7))
        binding.mainMenu.setOnSearchTextChangedListener(MainActivityCallback(this, 7))
        binding.swipeRefresh.setOnRefreshListener(MainActivityResultListener(this, 2))
        binding.viewMenuClose.setOnClickListener(MainMenuClickListener(this, 11))

        // Drawer rows: the views (tag = view type) and the other screens.
        binding.llMenuMonth.tag = MONTHLY_VIEW
        binding.llMenuWeek.tag = WEEKLY_VIEW
        binding.llMenuDay.tag = DAILY_VIEW
        binding.llMenuYear.tag = YEARLY_VIEW
        binding.llMenuList.tag = EVENTS_LIST_VIEW
        for (row in viewRows()) row.setOnClickListener(MainMenuClickListener(this, 0))
        binding.llMenuSettings.setOnClickListener(MainMenuClickListener(this, 8))
        binding.llMenuCalendars.setOnClickListener(MainMenuClickListener(this, 10))
        binding.llMenuTaskCategories.setOnClickListener(MainMenuClickListener(this, 12))
        binding.llMenuWidgets.setOnClickListener(MainMenuClickListener(this, 13))
        binding.llMenuThemes.setOnClickListener(MainMenuClickListener(this, 14))
        binding.llMenuWhatsNew.setOnClickListener(MainMenuClickListener(this, 17))

        // Calendar permission panel: allow (5) or go on without it (6).
        binding.btnAllowPermission.setOnClickListener(MainMenuClickListener(this, 5))
        binding.btnSkipPermission.setOnClickListener(MainMenuClickListener(this, 6))
        binding.llNoPermission.beVisibleIf(!hasNoPermission && !hasPermission(7))

        // Memo list.
        binding.rvMemos.layoutManager = StaggeredGridLayoutManager(if (getPreferences().isGridView) 1 else 2, 1)
        binding.rvMemos.adapter = MemoAdapter(this, binding.rvMemos) { memo ->
            (memo as MemoModel).id?.let { MainActivityCallback(this, 2).invoke(it) }
        }

        binding.contentLayout.post { MainActivityAction(this, 9).invoke() }
        openScreen(storedView(), null)
    }

    /** Runs once the caller-card permission step is over: update check, hints, the intent. */
    fun continueStartup() {
        prepareScreen()
        // The ongoing "today" notification; its receiver refreshes it each morning from then on.
        applicationContext.reloadWeekEvents()
        MainActivityAction(this, 1).invoke()
        MainActivityAction(this, 0).invoke()
        handleIntent()
    }

    /** Drops an update listener registered before, so a new one is not added twice. */
    fun setupUpdateView() {
        appUpdateListener?.let { if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(it) }
        appUpdateListener = null
    }

    /** The Play update flow leaves the app; coming back from it shows no app-open ad. */
    fun prepareUpdate() {
        GlideGlobalSettings.skipNextAdCheck = true
    }

    /** Loads the native ad the exit path shows into the shared slot. */
    fun loadExitNativeAd() {
        if (NativeAds.nativeAd != null) return
        NativeAds.loadNativeAd(this, getString(R.string.exit_native)) { ad ->
            if (ad is NativeAd) NativeAds.nativeAd = ad
        }
    }

    fun hasCallerCardPermissions(): Boolean = hasPhoneStatePermission()

    /** The tab pages fill the height measured for the content below the toolbar. */
    fun setContentHeight(height: Int) {
        binding.viewFlipper.minimumHeight = height
    }

    private fun handleIntent() {
        val dayCode = intent.getStringExtra("day_code")
        if (!dayCode.isNullOrEmpty()) {
            // The list widget opens a day in the view it is set to.
            val viewToOpen = intent.getIntExtra("view_to_open", DAILY_VIEW)
            intent.removeExtra("day_code")
            intent.removeExtra("view_to_open")
            openScreen(viewToOpen, dayCode)
        }
        if (intent.getBooleanExtra("updateEventTypes", false) || intent.action == "fromLanguage") {
            intent.removeExtra("updateEventTypes")
            // The default event types take their titles from the (new) language.
            launchInScope { seedEventTypesThenAction(this) { runOnUiThread { refreshViews() } } }
        }
        if (intent.getBooleanExtra("afterPermission", false)) {
            intent.removeExtra("afterPermission")
            // With the calendar permission just granted, read the device calendars, and offer
            // holidays when there are no events.
            launchInScope { MainActivityCoroutine(this) }
            launchInScope(CheckNoEventsCoroutine(this))
        }
        val task = when (intent.action) {
            "fromNotification" -> 1
            "shortcut_new_event" -> 2
            "shortcut_new_task" -> 3
            "SHORTCUT_OPEN_COUNTDOWN" -> 6
            "SHORTCUT_OPEN_EVENT_ITEM" -> 7
            "SHORTCUT_OPEN_EVENT" -> 8
            "SHORTCUT_OPEN_COUNTDOWN_ITEM" -> 9
            "SHORTCUT_OPEN_TASK_ITEM" -> 10
            "SHORTCUT_NEW_COUNTDOWN" -> 14
            "OPEN_TODAY_EVENT_NEW_TASK" -> 4
            else -> -1
        }
        // The after-call card's task and memo buttons open their tab, and a memo or a new one there.
        when (val action = intent.action) {
            "SHORTCUT_OPEN_TASK" -> MainMenuClickListener(this, 1).onClick(binding.bottomTabBar)
            "SHORTCUT_OPEN_MEMO", "SHORTCUT_NEW_MEMO", "SHORTCUT_OPEN_MEMO_ITEM" -> {
                intent.action = null
                MainMenuClickListener(this, 2).onClick(binding.bottomTabBar)
                if (action == "SHORTCUT_NEW_MEMO") onAddClicked()
                if (action == "SHORTCUT_OPEN_MEMO_ITEM") MainActivityCallback(this, 2).invoke(intent.getLongExtra("memo_id", 0L))
            }
        }
        if (task != -1) {
            intent.action = null
            binding.root.post(MainActivityTask(this, task))
        }
    }

    // Calendar views

    fun storedView(): Int = getPreferences().prefs.getInt("view", MONTHLY_VIEW)

    /**
     * Shows [viewType] on the calendar tab at [dayCode] (today when null) and saves it as the view.
     * 5 day, 4 week, 1 month, 7 month with day list, 2 year, 3 events list, 9 birthdays and
     * anniversaries, 10 countdown.
     */
    fun openScreen(viewType: Int, dayCode: String?) {
        getPreferences().prefs.edit().putInt("view", viewType).apply()
        val fragment: BaseFragment = when (viewType) {
            DAILY_VIEW -> DaysPagerFragment()
            WEEKLY_VIEW -> WeekFragmentsHolder()
            YEARLY_VIEW -> YearsFragment()
            EVENTS_LIST_VIEW -> EventListFragment()
            BIRTHDAY_VIEW -> AgendaFragment()
            COUNTDOWN_VIEW -> EventsFragment()
            else -> MonthsHolderFragment()
        }
        val bundle = Bundle()
        when (viewType) {
            YEARLY_VIEW -> if (dayCode != null) bundle.putString("year_to_open", dayCode)
            else -> bundle.putString("day_code", dayCode ?: todayCode())
        }
        fragment.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()
        for (old in fragmentStack) transaction.remove(old)
        transaction.add(R.id.fragments_holder, fragment).commitNow()
        fragmentStack.clear()
        fragmentStack.add(fragment)
        binding.mainMenu.setOnNavigateBackClickListener(null)
        if (selectedTab == 0) binding.calendarFab.beVisible()
        applyMenuTints()
    }

    /** The day code [viewType] opens at for [date]: the week start for weeks, the date for years. */
    fun formatDayCode(viewType: Int, date: DateTime): String = when (viewType) {
        WEEKLY_VIEW -> {
            val firstDay = getPreferences().firstDayOfWeek
            // Calendar numbers Sunday 1 .. Saturday 7, Joda Monday 1 .. Sunday 7.
            val jodaFirstDay = if (firstDay == 1) 7 else firstDay - 1
            var start = date.withTimeAtStartOfDay()
            while (start.dayOfWeek != jodaFirstDay) start = start.minusDays(1)
            start.toString("YYYYMMdd")
        }
        YEARLY_VIEW -> date.toString()
        else -> date.toString("YYYYMMdd")
    }

    /** Opens the day page of [dayCode] over the current view, with a back arrow. */
    fun openDay(dayCode: String) {
        if (fragmentStack.lastOrNull() is DayEventsFragment) return
        val fragment = DayEventsFragment()
        fragment.arguments = Bundle().apply { putString("day_code", dayCode) }
        fragmentStack.add(fragment)
        supportFragmentManager.beginTransaction().add(R.id.fragments_holder, fragment).commitNow()
        updateSearchHint()
        binding.calendarFab.beInvisible()
        binding.mainMenu.setOnNavigateBackClickListener(MainActivityAction(this, 19))
    }

    private fun closeDayPage() {
        val top = fragmentStack.removeAt(fragmentStack.size - 1)
        supportFragmentManager.beginTransaction().remove(top).commitNow()
        if (fragmentStack.size == 1) binding.mainMenu.setOnNavigateBackClickListener(null)
        binding.calendarFab.beVisible()
        refreshCurrentFragment()
    }

    /** The day list sheet of [date]. */
    fun showEventListFor(date: DateTime) {
        val sheet = EventListBottomSheet()
        sheet.arguments = Bundle().apply { putString("day_code", date.toString("YYYYMMdd")) }
        sheet.show(supportFragmentManager, "eventList")
    }

    /** The view type was changed in the drawer; the toolbar is set for it before it opens. */
    fun onViewChanged() {
        calendarTitle = ""
        binding.mainMenu.subtitle = null
        refreshToolbar()
    }

    // Refresh

    /** After an edit elsewhere: the whole screen. */
    override fun refresh() {
        refreshViews()
    }

    /** Redraws the calendar view, the task tab and the memo list with the current data. */
    fun refreshViews() {
        if (isDestroyed || isFinishing) return
        (fragmentStack.lastOrNull() as? BaseFragment)?.refresh()
        if (::taskFragmentHolder.isInitialized) taskFragmentHolder.refresh()
        if (selectedTab == 2) loadEventsAsync(false)
        updateDateBadge()
    }

    /** Toolbar colours, title and search hint. */
    fun refreshToolbar() {
        binding.mainMenu.setBackgroundColor(ThemeColors.getBackgroundColor(this))
        binding.mainMenu.setTitleTextColor(ThemeColors.getTextColor(this))
        binding.mainMenu.setSubtitleTextColor(ThemeColors.getTextColor(this))
        updateTitle()
        updateSearchHint()
    }

    /** Reloads what the shown tab holds; [fromSync] after a change in the data, scrolling memos to the top. */
    fun refreshCalendar(fromSync: Boolean) {
        if (isDestroyed || isFinishing) return
        runOnUiThread(MainActivityTask(this, 11))
        when (selectedTab) {
            1 -> taskFragmentHolder.refresh()
            2 -> if (searchQuery.isNotEmpty()) launchInScope(SearchMemosCoroutine(this)) else loadEventsAsync(fromSync)
            else -> MainActivityTask(this, 0).run()
        }
    }

    /** Back to today in the shown tab. */
    fun refreshCurrentFragment() {
        when (selectedTab) {
            0 -> openScreenWithDefaults(this, null, 3)
            1 -> taskFragmentHolder.refreshToday()
            2 -> loadEventsAsync(true)
        }
        dateBadgeShown = false
        updateDateBadge()
    }

    /** Pull to refresh: the device calendars are read again, with a toast at the end if [showToast]. */
    fun startRefresh(showToast: Boolean) {
        showRefreshToast = showToast
        MainActivityAction(this, 16).invoke()
    }

    /** Loads the memo list; [scrollToTop] after a new memo. */
    fun loadEventsAsync(scrollToTop: Boolean) {
        launchInScope { LoadEventsSuspendLambda(this, scrollToTop).load() }
    }

    // Toolbar

    fun setToolbarTitle(title: String) {
        calendarTitle = title
        if (selectedTab == 0) binding.mainMenu.title = title
    }

    fun setToolbarSubtitle(subtitle: String) {
        taskSubtitle = subtitle
        if (selectedTab == 1) binding.mainMenu.subtitle = subtitle
    }

    /** The title of the shown tab; the calendar view and the task tab set theirs themselves. */
    fun updateTitle() {
        binding.mainMenu.title = when (selectedTab) {
            0 -> calendarTitle
            1 -> getString(R.string.tasks)
            2 -> getString(R.string.memos)
            else -> getString(R.string.mine_tab)
        }
        binding.mainMenu.subtitle = if (selectedTab == 1 && taskSubtitle.isNotEmpty()) taskSubtitle else null
    }

    /** Shows or hides the "back to today" badge as [dateBadgeShown] says. */
    fun updateDateBadge() {
        binding.mainMenu.setDateBadgeVisible(dateBadgeShown && (selectedTab == 0 || selectedTab == 1))
    }

    fun setDateBadgeVisible(visible: Boolean) {
        dateBadgeShown = visible
        updateDateBadge()
    }

    // Drawer and tabs

    /** The drawer row of the saved view gets the primary colour, the others the text colour. */
    fun applyMenuTints() {
        val selected = storedView()
        for (row in viewRows()) {
            val isSelected = row.tag == selected || (row.tag == MONTHLY_VIEW && selected == MONTHLY_DAILY_VIEW)
            ThemeColors.updateTextColors(this, row)
            if (isSelected) row.setBackgroundColor(ThemeColors.getPrimaryColor(this) and 0x33FFFFFF)
            else row.background = null
        }
    }

    /** The bar takes the theme's tab colour; the + button shows on every tab but "Mine". */
    fun applyBottomBarTheme() {
        binding.bottomTabBar.setBackgroundColor(getPreferences().bottomTabColor)
        binding.bottomTabBar.selectTab(selectedTab)
        binding.calendarFab.beVisibleIf(selectedTab != 3 && fragmentStack.lastOrNull() !is DayEventsFragment)
        updateTitle()
        updateSearchHint()
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /** Leaving the calendar tab for tasks or "Mine": the hints go. */
    fun onLeaveCalendarTab() {
        hideHintOverlay()
        hideMenuHint()
    }

    /** The shown drawer row of each view type. */
    private fun viewRows(): List<View> = listOf(
        binding.llMenuDay, binding.llMenuWeek, binding.llMenuMonth, binding.llMenuYear, binding.llMenuList
    )

    // Settings and the + button

    fun openSettings() {
        startActivity(Intent(this, EasySettingsActivity::class.java))
    }

    /** The + button: a new event on the calendar tab, a task on the task tab, a memo on the memo tab. */
    fun onAddClicked() {
        when (selectedTab) {
            0 -> MainActivityTask(this, 2).run()
            1 -> MainActivityTask(this, 3).run()
            2 -> addMemoLauncher.launch(Intent(this, EasyAddMemoActivity::class.java))
        }
    }

    /** The memo popup's pin and delete; the list reloads after either. */
    fun onHomeCallback(view: View, action: Int, memo: MemoModel) {
        when (action) {
            AppUtils.action_pin -> launchInScope { MemoPinUpdater(this, memo, MainActivityAction(this, 14)).run() }
            AppUtils.action_delete -> confirmDeleteMemo(memo, MainActivityAction(this, 2))
        }
    }

    /** The event sheet saves only after the notification permission for its reminders. */
    fun handleNotificationPermission(callback: (Boolean) -> Unit) {
        val onResult = DispatchCallback(3, this, callback)
        if (Build.VERSION.SDK_INT < 33) onResult.invoke(true)
        else requestPermission(17) { granted -> onResult.invoke(granted) }
    }

    // Hints

    /** Hides the first-run hint; the menu hint follows it once. */
    fun hideHintOverlay() {
        if (binding.rlBackground.visibility == View.VISIBLE || binding.llHint.visibility == View.VISIBLE) {
            binding.rlBackground.beGone()
            binding.llHint.beGone()
            MainActivityAction(this, 3).invoke()
        }
    }

    fun hideMenuHint() {
        binding.rlBackgroundMenu.beGone()
        binding.llHintMenu.beGone()
    }

    // Search

    fun updateSearchHint() {
        binding.mainMenu.updateHintText(getString(if (selectedTab == 2) R.string.search_memos else R.string.search_events))
    }

    fun resetSearch() {
        searchQuery = ""
        isSearchActive = false
        filteredItems = ArrayList()
        selectedItem = null
        binding.searchResultsList.adapter = null
        binding.searchResultsList.beGone()
        binding.llNoSearch.beGone()
        binding.mainMenu.closeSearch()
    }

    /**
     * The toolbar's search text. On the memo tab the memos are searched; elsewhere the events of
     * two years either side, widened to all when few are found (EventsLoadedCallback).
     */
    fun onSearchQueryChanged(text: String) {
        searchQuery = text
        isSearchActive = text.isNotEmpty()
        if (text.isEmpty()) {
            binding.searchResultsList.adapter = null
            binding.searchResultsList.beGone()
            binding.llNoSearch.beGone()
            return
        }
        hideHintOverlay()
        if (selectedTab == 2) {
            launchInScope(SearchMemosCoroutine(this))
            return
        }
        if (text.length < 2) return
        if (binding.searchResultsList.adapter == null) {
            binding.searchResultsList.layoutManager = CustomLinearLayoutManager(this)
            searchStartSeconds = DateTime().minusYears(2).millis / 1000L
            searchEndSeconds = DateTime().plusYears(2).millis / 1000L
        }
        val tasksOnly = binding.viewFlipper.displayedChild == 1
        getEventRepository().fetchEvents(
            searchStartSeconds, searchEndSeconds,
            searchQuery = text,
            oneTypeOnly = tasksOnly,
            callback = EventsLoadedCallback(text, this, tasksOnly)
        )
    }

    /**
     * Keeps the [events] whose title, location or description holds [query] and shows them;
     * [mode] is the scroll after the update (0 first upcoming day, 1 the kept row, 2 one step
     * down).
     */
    fun filterEvents(query: String, events: ArrayList<Event>, mode: Int) {
        val filtered = try {
            events.filter {
                it.title.contains(query, true) || it.location.contains(query, true) || it.description.contains(query, true)
            }
        } catch (e: ConcurrentModificationException) {
            return
        }
        filteredItems = ArrayList(filtered)
        runOnUiThread(UiTask(this, ArrayList(filtered), false, mode, query))
    }

    /** A search result row was tapped. */
    fun itemClick(item: Any?) {
        MainActivityCallback(this, 9).invoke(item)
    }

    /** Whether to show the calendar filter in the drawer, and its lists. */
    fun updateEventTypeFilter() {
        binding.rvEventTypes.beVisibleIf(showEventTypeFilter)
        binding.rvTaskTypes.beVisibleIf(showEventTypeFilter)
    }

    private fun loadEventTypes() {
        launchInScope {
            val eventTypes = getEventRepository().getEventTypes()
            runOnUiThread {
                MainActivityCallback(this, 4).invoke(eventTypes)
                MainActivityCallback(this, 8).invoke(eventTypes)
            }
        }
    }

    // Ads and theme

    /** Keeps the + button above a banner of [margin] pixels. */
    fun updateFabMargin(margin: Int) {
        val params = binding.calendarFab.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (fabBottomMargin == -1) fabBottomMargin = params.bottomMargin
        params.bottomMargin = fabBottomMargin + margin
        binding.calendarFab.layoutParams = params
    }

    /** The theme is about to change: the drawer and the search are closed first. */
    fun beforeThemeChange() {
        closeDrawer()
        resetSearch()
    }

    private fun todayCode(): String = DateTime().toString("YYYYMMdd")
}
