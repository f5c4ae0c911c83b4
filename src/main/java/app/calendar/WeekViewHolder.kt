/*
 * RecyclerView holder that keeps two optional child views and a WeekHolder alongside its root
 * layout.
 */
package app.calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import week.WeekHolder

class WeekViewHolder(rootLayout: ViewGroup, val leftView: View?, val rightView: View?, val weekHolder: WeekHolder) : RecyclerView.ViewHolder(rootLayout)
