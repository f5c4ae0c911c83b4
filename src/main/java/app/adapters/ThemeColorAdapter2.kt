/*
 * Shows one preview image for each theme entry of the given ThemeType. The init block picks the
 * entry list: light, dark and sport labels for those three types, and color codes for any other
 * type. Each bind loads a bitmap for the entry's string through ThemeAssets.loadThemePreview.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.binding.ThemeItemBinding
import app.widget.ThemeAssets
import app.widget.ThemeType
import calendar.agenda.planner.app.R

class ThemeColorAdapter2(val activity: BaseActivity, val themeType: ThemeType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var themeColors = ArrayList<String>()

    init {
        // Assignment keeps the ThemeAssets list itself, not a copy, so a change made through
        // either reference is seen by both.
        this.themeColors = when (themeType) {
            ThemeType.LIGHT -> ThemeAssets.lightLabels
            ThemeType.DARK  -> ThemeAssets.darkLabels
            ThemeType.SPORT ->ThemeAssets.sportLabels
            else            -> ThemeAssets.colorCodes
        }
        when (themeType) {
            ThemeType.LIGHT -> ThemeAssets.lightPrimaryColors.apply {
                this.values.map { it }
            }
            ThemeType.DARK  -> ThemeAssets.darkPrimaryColors.apply {
                this.values.map { it }
            }
            ThemeType.SPORT ->ThemeAssets.sportPrimaryColors.apply {
                this.values.map { it }
            }
            else            -> ThemeAssets.lightThemeNames
        }
    }

    override fun getItemCount() = themeColors.size
    /**
     * The preview bitmap is loaded again on every bind, including each rebind of a recycled
     * holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ThemeViewHolder).run {
        themeColors[position].let { binding.ivImage.setImageBitmap(ThemeAssets.loadThemePreview(activity, themeType, it)) }
    }

    /**
     * viewType is not used; every row inflates theme_color_pager_item and is wrapped through
     * ThemeItemBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)  = ThemeViewHolder(
        ThemeItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.theme_color_pager_item,
                parent,
                false
            )
        )
    )
}
