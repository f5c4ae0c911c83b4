package com.example.easycalendar.activities

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CustomizeTabBarAdapter
import app.adapters.TabBarAdapter
import app.ui.BaseActivity
import app.ui.DelayedActionActivity
import app.ui.binding.CustomizeTabBarBinding
import app.adapters.ReorderTouchCallback
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.CustomizeTabBarModelNew
import kotlin.LazyThreadSafetyMode
import theme.ThemeColors

class EasyCustomizeTabBarActivity : DelayedActionActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CustomizeTabBarBinding.inflate(layoutInflater) }
    private lateinit var customizeTabBaadapter: CustomizeTabBarAdapter
    private val tabItems: ArrayList<CustomizeTabBarModelNew> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        setContentViews(binding.mainScrollView,  binding.llSubContainer, true, false)
         ThemeColors.applyBackground(this, binding.llSubContainer,true)

        tabItems.clear()

        // Only rows with viewType 111 and isShow true reach the preview bar. Here those are
        // calendar, task, horoscope and mine; weather has isShow false.
        tabItems.add(CustomizeTabBarModelNew(222, R.drawable.ic_task, getString(R.string.show_on_tab_bar), false, false))
        tabItems.add(CustomizeTabBarModelNew(111, R.drawable.ic_calendar_svg, getString(R.string.calendar_tab), false, true))
        tabItems.add(CustomizeTabBarModelNew(111, R.drawable.ic_task, getString(R.string.task_tab), true, true))
        tabItems.add(CustomizeTabBarModelNew(111, R.drawable.ic_horoscope_svg, getString(R.string.horoscope_tab), true, true))
        tabItems.add(CustomizeTabBarModelNew(111, R.drawable.ic_mine, getString(R.string.mine_tab), true, true))
        tabItems.add(CustomizeTabBarModelNew(222, R.drawable.ic_task, getString(R.string.disabled_tab), true, false))
        tabItems.add(CustomizeTabBarModelNew(111, R.drawable.ic_weather, getString(R.string.weather_tab), true, false))

        binding.rvTaskTabBar.setHasFixedSize(true)
        binding.rvTaskTabBar.layoutManager = LinearLayoutManager(this)

        customizeTabBaadapter = CustomizeTabBarAdapter(this, tabItems)
        binding.rvTaskTabBar.layoutManager = LinearLayoutManager(this)
        binding.rvTaskTabBar.adapter = customizeTabBaadapter

        val callback = ReorderTouchCallback(customizeTabBaadapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rvTaskTabBar)
        // The adapter keeps the same helper that is attached to the list above.
        customizeTabBaadapter.itemTouchHelper = itemTouchHelper
        // This must run after the adapter exists, because the preview reads the adapter's
        // tabItems.
        setupTabBarList()
    }

    override fun onResume() {
        super.onResume()
        // selectedTabs lives in the companion, so it is shared by every instance of this activity.
        selectedTabs.clear()
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getPrimaryColor(this))
    }
    fun setupTabBarList() {
        // The cast only holds because the standard filter builds an ArrayList; any other List type
        // would throw ClassCastException.
        selectedTabs = customizeTabBaadapter.tabItems.filter { it.viewType == 111 && it.isShow } as ArrayList<CustomizeTabBarModelNew>
        val newList = ArrayList<CustomizeTabBarModelNew>()

        // Worked example with five selected tabs A to E: after index 3 the list is A B C D. At
        // index 4, D is removed and More is appended, giving A B C More. Only index 4 triggers
        // this, so a sixth tab is appended after More.
        for (i in 0 until selectedTabs.size) {
            // With a fifth tab, the fourth slot is replaced by a "More" entry
            if (i == 4) {
                newList.removeAt(3)
                newList.add(CustomizeTabBarModelNew(222,  R.drawable.ic_more, "More", true, false))
            } else {
                // Each entry is copied, so the preview holds objects separate from the adapter's
                // list.
                newList.add(CustomizeTabBarModelNew(selectedTabs[i].viewType, selectedTabs[i].img1, selectedTabs[i].title, selectedTabs[i].isEnable, selectedTabs[i].isShow))
            }
        }

        binding.rvTabBarResult.setHasFixedSize(true)
        binding.rvTabBarResult.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        val adapter = TabBarAdapter(this, newList)
        binding.rvTabBarResult.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    companion object {
        var selectedTabs = arrayListOf<CustomizeTabBarModelNew>()
    }
}
