/*
 * Runnable that loads a memo list into the main activity's RecyclerViews, with kind choosing the
 * step. Kind 0 creates the search-results layout manager and MemoAdapter on first use, then posts
 * a second updater to submit the list. It posts kind 1 when the adapter was just created and kind
 * 2 when one already existed. It also switches between the results list and the empty-state views.
 * Kinds 1 and 2 submit to searchResultsList; 3 and any other kind submit to rvMemos. Kinds 1 and 3
 * pass false to submitList, and the others pass true.
 */
package app.ui

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.MemoAdapter
import app.calendar.actions.NoMemoIllustrationTask
import app.calendar.actions.getPreferences
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.MemoModel

class MemoListUpdater(
    val activity: EasyMainActivity,
    val memoList: List<MemoModel>,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                EasyMainActivity.INITIAL_INDEX

                if (activity.binding.searchResultsList.adapter == null) {
                    // One column when the list-layout preference is on; otherwise a two-column
                    // staggered grid.
                    val spanCount = if (activity.getPreferences().useListLayout()) 1 else 2

                    val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                    activity.binding.searchResultsList.layoutManager = layoutManager

                    // Item clicks pass the memo's id to MainActivityCallback kind 5; a memo with a
                    // null id is ignored.
                    val adapter = MemoAdapter(
                        activity,
                        activity.binding.searchResultsList,
                        { memo -> (memo as MemoModel).id?.let { MainActivityCallback(activity, 5).invoke(it) } }
                    )

                    activity.binding.searchResultsList.adapter = adapter
                    // Posting defers the submit to a later main-thread pass, after the adapter has
                    // been attached.
                    activity.binding.searchResultsList.post(MemoListUpdater(activity, memoList, 1))
                } else {
                    activity.binding.searchResultsList.post(MemoListUpdater(activity, memoList, 2))
                }

                // Decides from the passed list, not the adapter's contents, so visibility is
                // correct before the posted submit runs.
                if (memoList.isNotEmpty()) {
                    activity.binding.searchResultsList.showView()
                    activity.binding.llNoSearch.hideView()
                } else {
                    // With the adapter cleared, the kind 1 or 2 updater posted above finds no
                    // MemoAdapter and does nothing. The next kind 0 run then rebuilds the layout
                    // manager, which picks up any change to the layout preference.
                    activity.binding.searchResultsList.adapter = null
                    activity.binding.searchResultsList.hideView()

                    val noDataView = activity.binding.ivNoData
                    // Hands ivNoData to NoMemoIllustrationTask for the empty state; this runs on the
                    // UI thread already.
                    NoMemoIllustrationTask(noDataView).run()

                    activity.binding.llNoSearch.showView()
                }
            }
            1 -> {
                EasyMainActivity.INITIAL_INDEX
                (activity.binding.searchResultsList.adapter as? MemoAdapter)
                    ?.submitList(memoList, false)
            }
            2 -> {
                EasyMainActivity.INITIAL_INDEX
                (activity.binding.searchResultsList.adapter as? MemoAdapter)
                    ?.submitList(memoList, true)
            }
            3 -> {
                EasyMainActivity.INITIAL_INDEX
                (activity.binding.rvMemos.adapter as? MemoAdapter)
                    ?.submitList(memoList, false)
            }
            else -> {
                EasyMainActivity.INITIAL_INDEX
                (activity.binding.rvMemos.adapter as? MemoAdapter)
                    ?.submitList(memoList, true)
            }
        }
    }
}
