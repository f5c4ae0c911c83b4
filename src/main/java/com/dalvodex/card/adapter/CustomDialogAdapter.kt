package com.dalvodex.card.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvodex.card.databinding.CallerCadQuickReplyItemDialogBinding

/**
 * The quick replies in the reply picker; a tap hands the message and its position to
 * [itemClickListener].
 */
class CustomDialogAdapter(
    private val messages: List<String>,
    private val itemClickListener: (String, Int) -> Unit
) : RecyclerView.Adapter<CustomDialogAdapter.MessageViewHolder>() {

    class MessageViewHolder(val binding: CallerCadQuickReplyItemDialogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(CallerCadQuickReplyItemDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.binding.quickMessageText.text = messages[position]
        holder.binding.quickMessageRoot.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick(this, messages[at], at, it)
        }
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: CustomDialogAdapter, message: String, position: Int, view: View) {
            adapter.itemClickListener(message, position)
        }
    }
}
