/*
 * Lists bottom tab bar entries, each row showing its model's img1 icon and title. Rows are
 * inflated from bottom_tab_bar and wrapped in MemoTitleViewHolder. onBindViewHolder casts back to
 * that type, so it accepts only holders this adapter created.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.CustomizeTabBarModelNew
import theme.ThemeColors

class TabBarAdapter(private val context: Context, private val tabItems: ArrayList<CustomizeTabBarModelNew>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return tabItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val childViewHolder = holder as MemoTitleViewHolder
        tabItems.size.toString()

        childViewHolder.icon.setImageResource(tabItems[position].img1)
        childViewHolder.title.text = tabItems[position].title

        ThemeColors.getColumnCount(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params,
        // while leaving the attaching to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_tab_bar, parent, false)
        return MemoTitleViewHolder(view)
    }

}
