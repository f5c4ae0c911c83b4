package com.dalvodex.card.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalvodex.card.R
import com.dalvodex.card.databinding.CallerCadQuickMessageListItemBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import java.util.Collections

/**
 * The quick replies on their edit screen, over the screen's own list. A tap edits a message
 * ([onMessageClick] with false), a long press starts selecting, and while selecting a tap adds or
 * removes the message. The handle drags a message to another place; the new order is saved.
 */
class EditQuickMessageListAdapter(
    private val messages: MutableList<String>,
    private val context: Context,
    private val onMessageClick: (String, Boolean) -> Unit,
    private val onSelectionChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<EditQuickMessageListAdapter.MessageViewHolder>() {

    private val selected = linkedSetOf<String>()

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            Collections.swap(messages, from, to)
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun isLongPressDragEnabled(): Boolean = false

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            save()
        }
    })

    class MessageViewHolder(val binding: CallerCadQuickMessageListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(CallerCadQuickMessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = messages.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        val selecting = selected.isNotEmpty()
        holder.binding.messageText.text = message
        holder.binding.messageText.setTextColor(
            ContextCompat.getColor(
                context,
                if (context.getCallerCadBaseConfig().callerCardDarkTheme) R.color.callercad_text_color_white
                else R.color.callercad_text_color_black
            )
        )
        holder.binding.quickSelectIcon.visibility = if (selecting) View.VISIBLE else View.GONE
        holder.binding.quickSelectIcon.setImageResource(
            if (message in selected) R.drawable.ic_caller_quick_selected else R.drawable.ic_caller_quick_unselected
        )
        holder.binding.moveIcon.visibility = if (selecting) View.GONE else View.VISIBLE
        holder.binding.itemContainer.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick(this, at, messages[at], it)
        }
        holder.binding.itemContainer.setOnLongClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION && selected.isEmpty()) toggle(messages[at])
            true
        }
        holder.binding.moveIcon.setOnTouchListener { v, event -> onItemTouch(this, holder, v, event) }
    }

    fun getSelectedItems(): List<String> = selected.toList()

    fun selectAll() {
        selected.clear()
        selected.addAll(messages)
        changed()
    }

    fun clearSelections() {
        selected.clear()
        changed()
    }

    /** Removes the selected messages, saves the list, leaves selecting, then runs [onDeleted]. */
    fun deleteSelectedItems(onDeleted: () -> Unit) {
        messages.removeAll(selected)
        selected.clear()
        save()
        changed()
        onDeleted()
    }

    private fun toggle(message: String) {
        if (!selected.remove(message)) selected.add(message)
        changed()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun changed() {
        notifyDataSetChanged()
        onSelectionChanged(selected.isNotEmpty())
    }

    private fun save() {
        context.getCallerCadBaseConfig().callerCadQuickMessagesList = messages.toList()
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: EditQuickMessageListAdapter, position: Int, message: String, view: View) {
            if (adapter.selected.isNotEmpty()) {
                adapter.toggle(message)
            } else {
                adapter.onMessageClick(message, false)
            }
        }

        /** A finger down on the handle starts dragging the row. */
        @JvmStatic
        fun onItemTouch(adapter: EditQuickMessageListAdapter, holder: MessageViewHolder, view: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                adapter.touchHelper.startDrag(holder)
            }
            return false
        }
    }
}
