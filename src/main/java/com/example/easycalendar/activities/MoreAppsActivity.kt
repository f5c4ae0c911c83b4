/*
 * Reads a JSON list of apps saved under "pref_moreApps" in the ads helper's preferences and turns
 * each entry into a FamilyAppsModel. The list goes to the adapter that DispatchLambda(this, 15)
 * lazily supplies, which is cast to AppsListAdapter. That adapter is attached to either a linear
 * list or a grid, depending on how many apps there are. The back icon and the publication view
 * each get an ActivityClickListener with its own code.
 */
package com.example.easycalendar.activities

import app.adapters.AppsListAdapter
import android.os.Bundle
import com.example.easycalendar.models.FamilyAppsModel
import databinding.FamilyAppsBinding
import app.datastore.DispatchLambda
import app.calendar.actions.getAdsHelper
import theme.ThemeColors
import app.ui.ActivityClickListener
import app.ui.DelayedActionActivity
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import org.json.JSONObject

//Show all Family Apps List
class MoreAppsActivity : DelayedActionActivity() {
    private lateinit var binding: FamilyAppsBinding
    /**
     * Built on first access, which is the cast in onCreate.
     */
    private val adapter by lazy(DispatchLambda(this, 15))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setContentView and before any of its views are used.
        binding = FamilyAppsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ThemeColors.applyBackground(this, binding.llMain)
        binding.llSubContainer.setCardBackgroundColor(
            ThemeColors.getCardBackgroundColor(this@MoreAppsActivity))
        binding.mIVBack.setColorFilter(ThemeColors.getIconColor(this))

        binding.mIVBack.setOnClickListener(ActivityClickListener(this, 1))
        binding.mCLPublication.setOnClickListener(ActivityClickListener(this, 0))

        val appsAdapter = adapter as AppsListAdapter
        var appList = ArrayList<FamilyAppsModel>()
        try {
            // The stored app list is a JSON object holding a "data" array
            val data = JSONObject(getAdsHelper(this).prefs.getString("pref_moreApps", "") ?: "").getJSONArray("data")
            for (index in 0 until data.length()) {
                val name = data.getJSONObject(index).getString("app_name")
                val description = data.getJSONObject(index).getString("short_description")
                val imageLink = data.getJSONObject(index).getString("app_image_link")
                val packageName = data.getJSONObject(index).getString("app_package_name")
                val playStoreLink = data.getJSONObject(index).getString("app_playstore_link")
                appList.add(FamilyAppsModel(name, description, imageLink, packageName, playStoreLink))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Discards any entries parsed before the failure, so a partial list is never shown.
            appList = ArrayList()
        }

        appsAdapter.submitList(appList)
        // For example, 3 apps go to the linear list and 4 go to the grid. The same adapter is
        // attached to only one view, and the other view is hidden.
        if (appList.size <= 3) {
            binding.mRecyclerView.adapter = appsAdapter
            binding.mRecyclerView.show()
            binding.mRecyclerViewGrid.hide()
        } else {
            binding.mRecyclerViewGrid.adapter = appsAdapter
            binding.mRecyclerViewGrid.show()
            binding.mRecyclerView.hide()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
