/*
 * Shows memos in a RecyclerView, choosing between two row layouts based on the attached layout
 * manager and theming each row from the current theme and preferences. New lists go through
 * submitList into an AsyncListDiffer, which compares them with the current list and notifies the
 * adapter. getItemCount and onBindViewHolder read only the differ's committed list.
 * getItemViewType returns 0 for a one-column StaggeredGridLayoutManager and 1 otherwise, and
 * onCreateViewHolder maps 0 to a GridItemViewHolder over the list binding and any other type to a
 * ListItemViewHolder over the grid binding. A tap hands the bound memo to clickHandler, and a long
 * press opens a popup whose rows pin, share or delete it.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.app.Activity
import androidx.cardview.widget.CardView
import app.calendar.actions.MemoTextBuilder

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import calendar.agenda.planner.app.R

import com.bumptech.glide.Glide
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.MemoModel

import app.calendar.actions.getPreferences
import app.calendar.viewutils.beGone
import app.calendar.viewutils.beInvisible
import app.calendar.viewutils.beVisible
import app.calendar.viewutils.changeViewVisibilityStatus
import app.calendar.viewutils.setViewTint
import app.widget.AppUtils
import app.widget.ThemeAssets
import app.memo.safeRun
import app.ui.binding.MemoItemGridLayoutBinding
import app.ui.binding.MemoItemListLayoutBinding
import app.ui.binding.MemoMenuBinding
import utils.CursorUtils
import theme.ThemeColors

/**
 * Keeps the RecyclerView so that view types can follow its layout manager and submitList can
 * scroll it; clickHandler receives the MemoModel of a tapped row.
 */
class MemoAdapter(
    activity: EasyMainActivity, val recyclerView: RecyclerView,
    val clickHandler: (Any) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept as a plain Context, and every theme color and preference lookup during
     * binding goes through it.
     */
    val context: Context = activity

    /**
     * Diffs each submitted list off the main thread and sends the resulting insert, remove, move
     * and change events to this adapter through AdapterListUpdateCallback; currentList keeps the
     * previous list until a diff is committed.
     */
    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(DiffCallback(1)).build()
    )

    /**
     * Replaces the shown memos; when update is true, the list is also scrolled back to the first
     * row.
     */
    fun submitList(dataResponse: List<MemoModel>, update: Boolean) {
        // No commit callback is passed, so nothing here waits for the diff; the new items appear
        // once AsyncListDiffer commits them.
        differ.submitList(dataResponse, null)

       if(update){
           // The scroll is posted to the view's message queue instead of run at once, so it
           // happens after work already queued on the main thread rather than during this call.
           recyclerView.post {
               recyclerView.scrollToPosition(
                   0
               )
           }
       }

    }


    override fun getItemCount(): Int {
        // Counts the last committed list, so this is 0 before the first commit and lags a
        // just-submitted list until its diff lands.
        return differ.currentList.size
    }

    /**
     * This must agree with onCreateViewHolder: 0 only when a StaggeredGridLayoutManager is
     * attached with one column; any other manager, or none, gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        val manager = recyclerView.layoutManager as? StaggeredGridLayoutManager
        return if (manager != null && manager.spanCount == 1) {
            0

        } else {
            1
        }
    }
    /**
     * Both holder branches follow the same steps: color from the theme, fill title and time, then
     * show at most one of image or recording from the memo body. Views that do not apply are
     * hidden explicitly, because recycled holders keep the visibility set for their previous memo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the same committed list that getItemCount measures, so position stays in range.
        val noteObj = differ.currentList[position] as MemoModel

        // The listener is set on every bind, so a recycled holder drops the previous memo's
        // listener and reports the memo it now shows.
        holder.itemView.setOnClickListener {
            clickHandler(noteObj)
        }


        if (holder is ListItemViewHolder) {

            holder.binding.root.setOnLongClickListener {
                showPopupMenu(it, noteObj)
                true
            }

            // On a dark background, themes listed in ThemeAssets.forceDarkColors take the surface
            // color; all others get the fixed dark color below.
            if (CursorUtils.isDarkColor(ThemeColors.getBackgroundColor(context))) {
                if (ThemeAssets.forceDarkColors[context.getPreferences().selectedTheme] != null) {
                    (holder.binding.llMain).setBackgroundColor(ThemeColors.getSurfaceColor(context))
                    (holder.binding.itemHolder).setBackgroundColor(ThemeColors.getSurfaceColor(context))
                } else {
                    if (context.getPreferences().useDarkBackground) {
                        (holder.binding.llMain).setBackgroundColor(Color.parseColor("#1C1C1E"))
                        (holder.binding.itemHolder).setBackgroundColor(Color.parseColor("#1C1C1E"))
                    } else {
                        (holder.binding.llMain).setBackgroundColor(Color.parseColor("#1C1C1E"))
                        (holder.binding.itemHolder).setBackgroundColor(Color.parseColor("#1C1C1E"))

                    }
                }


                // With useDarkBackground, each shadow color is the adjusted surface color with its
                // alpha replaced by 60 and 40 out of 255 (about 24% and 16% opaque); without it,
                // both are the plain surface color.
                safeRun {
                    holder.binding.itemHolder.updateHolderShadow {
                        colors[0] = if (context.getPreferences().useDarkBackground) ColorUtils.setAlphaComponent(
                            CursorUtils.adjustColor(ThemeColors.getSurfaceColor(context), 0.13f),
                            60
                        ) else ThemeColors.getSurfaceColor(context)

                        colors[1] = if (context.getPreferences().useDarkBackground) ColorUtils.setAlphaComponent(
                            CursorUtils.adjustColor(ThemeColors.getSurfaceColor(context), 0.13f),
                            40
                        ) else ThemeColors.getSurfaceColor(context)
                    }
                }


            } else {
                (holder.binding.llMain).setBackgroundColor(Color.WHITE)
                (holder.binding.itemHolder).setBackgroundColor(Color.WHITE)

                // On a light background the row and both shadow colors are white, whatever the
                // theme's surface color is.
                safeRun {
                    holder.binding.itemHolder.updateHolderShadow {
                        colors[0] = Color.WHITE

                        colors[1] = Color.WHITE
                    }
                }
            }


            // The pin icon shows only when isPin is exactly 1.
            holder.binding.ivPin.changeViewVisibilityStatus(noteObj.isPin == 1)
            holder.binding.title.setTextColor(ThemeColors.getTextColor(context))
            CursorUtils.applyTextStyle(holder.binding.title)
            CursorUtils.applyTextStyle(holder.binding.body)
            CursorUtils.applyTextStyle(holder.binding.tvTime)

            holder.binding.body.setTextColor(
                ThemeColors.getTextColor(context)
            )
            holder.binding.tvTime.setTextColor(
                ThemeColors.getTextColor(context)
            )
            holder.binding.tvName.setTextColor(
                ThemeColors.getTextColor(context)
            )

            holder.binding.ivPin.setColorFilter(ThemeColors.getAccentColor(context))
            holder.binding.title.text = noteObj.title

            holder.binding.tvTime.text = noteObj.getTime(context)
            // Visibility is judged from the text after it is set, so a memo with an empty title or
            // time hides that view instead of leaving a blank line.
            holder.binding.title.changeViewVisibilityStatus(holder.binding.title.length() > 0)
            holder.binding.tvTime.changeViewVisibilityStatus(holder.binding.tvTime.length() > 0)
            // The body is checked in layers: body, then memoBody, then image, then recording name.
            // Each empty layer hides the views it would have filled.
            val hasBody = noteObj.body.isNotEmpty()
            if (hasBody) {
                val memoBody = noteObj.memoBody
                if (memoBody.isNotEmpty()) {
                    holder.binding.body.text = noteObj.getBodyText(
                        memoBody
                    )
                    holder.binding.body.changeViewVisibilityStatus(holder.binding.body.text.isNotEmpty())

                    val image = noteObj.getBodyImage(
                        memoBody
                    )
                    // An image takes precedence over a recording: when both are present, only the
                    // image shows and the recording row is hidden.
                    if (image.isNotEmpty()) {

                        holder.binding.ivImage.beVisible()
                        holder.binding.llRecordingImage.beGone()


                        // Glide.with ties the load to the image view's context, and centerCrop
                        // fills the view by cropping the overflow.
                        Glide.with(holder.binding.ivImage.context).load(image).centerCrop().into(
                            holder.binding.ivImage
                        )
                    } else {
                        val recordName = noteObj.getBodyRecordName(
                            memoBody
                        )
                        // With no image, a non-empty recording name shows the recording row with
                        // that name and an accent-tinted icon background.
                        if (recordName.isNotEmpty()) {
                            holder.binding.ivImage.beGone()
                            holder.binding.tvName.text = recordName

                            holder.binding.llRecordingImage.beVisible()
                            holder.binding.ivRecord.background.setViewTint(ThemeColors.getAccentColor(context))


                        } else {
                            // With neither image nor recording, both media views are hidden so a
                            // recycled holder shows no leftover media.
                            holder.binding.llRecordingImage.beGone()

                            holder.binding.ivImage.beGone()
                        }

                    }

                } else {
                    // An empty memoBody hides the text and both media views.
                    holder.binding.body.beGone()
                    holder.binding.ivImage.beGone()
                    holder.binding.llRecordingImage.beGone()
                }
            } else {
                holder.binding.body.beGone()
                holder.binding.ivImage.beGone()
                holder.binding.llRecordingImage.beGone()

            }
        }
        // Grid-class holder: same theming and body logic as above, with stronger shadow alphas (80
        // and 60) and an image counter in place of the recording name.
        if (holder is GridItemViewHolder) {
            holder.binding.root.setOnLongClickListener {
                showPopupMenu(it, noteObj)
                true
            }

            if (CursorUtils.isDarkColor(ThemeColors.getBackgroundColor(context))) {
                if (ThemeAssets.forceDarkColors[context.getPreferences().selectedTheme] != null) {
                    (holder.binding.llMain).setBackgroundColor(ThemeColors.getSurfaceColor(context))
                    (holder.binding.itemHolder).setBackgroundColor(ThemeColors.getSurfaceColor(context))
                } else {
                    // In this branch the fixed dark color is applied only when useDarkBackground
                    // is on; otherwise the backgrounds are left as they were.
                    if (context.getPreferences().useDarkBackground) {
                        (holder.binding.llMain).setBackgroundColor(Color.parseColor("#1C1C1E"))
                        (holder.binding.itemHolder).setBackgroundColor(Color.parseColor("#1C1C1E"))
                    }
                }


                safeRun {
                    holder.binding.itemHolder.updateHolderShadow {
                        colors[0] = if (context.getPreferences().useDarkBackground) ColorUtils.setAlphaComponent(
                            CursorUtils.adjustColor(ThemeColors.getSurfaceColor(context), 0.13f),
                            80
                        ) else ThemeColors.getSurfaceColor(context)

                        colors[1] = if (context.getPreferences().useDarkBackground) ColorUtils.setAlphaComponent(
                            CursorUtils.adjustColor(ThemeColors.getSurfaceColor(context), 0.13f),
                            60
                        ) else ThemeColors.getSurfaceColor(context)
                    }
                }


            } else {
                (holder.binding.llMain).setBackgroundColor(Color.WHITE)
                (holder.binding.itemHolder).setBackgroundColor(Color.WHITE)

                safeRun {
                    holder.binding.itemHolder.updateHolderShadow {
                        colors[0] = Color.WHITE

                        colors[1] = Color.WHITE
                    }
                }
            }


            holder.binding.ivPin.changeViewVisibilityStatus(noteObj.isPin == 1)
            holder.binding.title.setTextColor(
                ThemeColors.getTextColor(context)
            )
            holder.binding.body.setTextColor(
                ThemeColors.getTextColor(
                    context
                )
            )
            holder.binding.tvTime.setTextColor(ThemeColors.getTextColor(context))
            // The counter text stays white in every theme.
            holder.binding.tvFileCount.setTextColor(Color.WHITE)
            holder.binding.ivPin.setColorFilter(ThemeColors.getAccentColor(context))
            holder.binding.title.text = noteObj.title
            holder.binding.tvTime.text = noteObj.getTime(context)
            holder.binding.title.changeViewVisibilityStatus(holder.binding.title.length() > 0)
            holder.binding.tvTime.changeViewVisibilityStatus(holder.binding.tvTime.length() > 0)

            // The counter is hidden first and shown again only for a memo with enough images, so a
            // recycled holder never keeps an old count.
            holder.binding.llCounter.beGone()

            val hasBody = noteObj.body.isNotEmpty()
            if (hasBody) {
                val memoBody = noteObj.memoBody
                if (memoBody.isNotEmpty()) {
                    holder.binding.body.text =
                        noteObj.getBodyText(memoBody)
                    holder.binding.body.changeViewVisibilityStatus(holder.binding.body.text.isNotEmpty())

                    val image = noteObj.getBodyImage(
                        memoBody
                    )
                    if (image.isNotEmpty()) {

                        holder.binding.ivImage.beVisible()
                        // The recording icon is hidden because the image takes precedence.
                        holder.binding.ivRecord.beGone()
                        Glide.with(holder.binding.ivImage.context).load(image).centerCrop()
                            .into(
                                holder.binding.ivImage
                            )


                        // previewSize counts the body's images. With 2 or fewer no counter shows;
                        // with more, the counter shows all but the displayed one, e.g. 4 images
                        // gives +3.
                        val previewSize = noteObj.getBodyImageCount(memoBody)

                        if (previewSize > 2) {

                            holder.binding.llCounter.beVisible()
                            holder.binding.tvFileCount.text = "+" + (previewSize - 1)

                        }


                    } else {

                        val recordName: String =
                            noteObj.getBodyRecordName(memoBody)
                        if (recordName.isNotEmpty()) {
                            // Here the image view uses beInvisible rather than beGone, unlike the
                            // list-class branch, which uses beGone.
                            holder.binding.ivImage.beInvisible()
                            holder.binding.ivRecord.beVisible()
                            holder.binding.ivRecord.background.setViewTint(
                                ThemeColors.getAccentColor(context)
                            )


                        } else {
                            holder.binding.ivRecord.beGone()
                            holder.binding.ivImage.beGone()
                        }

                    }

                } else {
                    holder.binding.body.beGone()
                    holder.binding.ivImage.beGone()
                    holder.binding.ivRecord.beGone()
                }
            } else {
                holder.binding.body.beGone()
                holder.binding.ivImage.beGone()
                holder.binding.ivRecord.beGone()
            }
        }

    }

    /**
     * Type 0 (one-column staggered grid, see getItemViewType) builds a GridItemViewHolder over the
     * list item binding; every other type builds a ListItemViewHolder over the grid item binding.
     * The bind branches follow the holder class, not the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // Because the parent is null, the root's layout_ attributes are not applied, and the
            // RecyclerView's layout manager supplies the row's layout params instead.
            return GridItemViewHolder(
                MemoItemListLayoutBinding.inflate(LayoutInflater.from(parent.context), null, false)
            )
        }
        return ListItemViewHolder(
            MemoItemGridLayoutBinding.inflate(LayoutInflater.from(parent.context), null, false)
        )
    }


    companion object {

        @JvmStatic
        fun showPopupMenu(view: View, note: MemoModel) {
            val inflater = LayoutInflater.from(view.context)
            val binding = MemoMenuBinding.inflate(inflater)
            val popupView = binding.root
            // Wrap-content sizing lets the menu take its size from the inflated layout.
            val popupWindow =
                PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

            // The popup is dismissed before the share dialog opens, so both are never on screen
            // together. Rows: llPin (rightLayout), llShareAsText (cardFirst), llDelete (leftLayout).
            (binding.cardFirst as View).setOnClickListener {
                popupWindow.dismiss()
                showShareDialog(view.context, note)
            }

            binding.leftLayout.setOnClickListener {
                val context = view.context
                // Delete is forwarded only when the view's context is an EasyMainActivity; in any
                // other context the click just closes the popup.
                if(context is EasyMainActivity){
                    context.onHomeCallback(
                        it,action = AppUtils.action_delete,note
                    )
                }

                popupWindow.dismiss()

            }
            // Pinning goes through onHomeCallback with action_pin; the label set below reads unpin
            // for a memo that is already pinned.
            binding.rightLayout.setOnClickListener {
                val context = view.context
                if(context is EasyMainActivity){
                    context.onHomeCallback(
                        it,action = AppUtils.action_pin,note
                    )
                }
                popupWindow.dismiss()
            }

            (binding.textSecond as TextView).text = if (note.isPin == 1) view.context.getString(R.string.unpin) else view.context.getString(
                R.string.pin
            )
            (binding.textSecond as TextView).setTextColor(ThemeColors.getTextColor(view.context))
            (binding.secondAux as TextView).setTextColor(ThemeColors.getTextColor(view.context))
            (binding.textFirst as TextView).setTextColor(ThemeColors.getTextColor(view.context))
            (binding.firstAux as CardView).setCardBackgroundColor(ThemeColors.getBackgroundColor(view.context))
            // Being focusable and outside-touchable lets a touch outside the popup, or the back
            // key, close it.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true

            // The elevation draws a shadow beneath the popup.
            popupWindow.elevation = 10f

            // A drop-down sits below its anchor by default. The negative y offset of the anchor's
            // measured height lifts it so its top lines up with the long-pressed row's top; for
            // example, a 180 px row gives an offset of -180.
            popupWindow.showAsDropDown(view, 0, -view.measuredHeight)
        }

        /** Shares the memo's title and text (MemoTextBuilder). */
        @JvmStatic
        fun showShareDialog(context: Context, note: MemoModel) {
            (context as? Activity)?.let { MemoTextBuilder(note, it).run() }
        }
    }

}
