/*
 * Builds and shows a quick-reply list dialog whose items come from the stored quick-message list,
 * with the fixed items moved to the end. show creates a new Dialog on each call, refills the
 * shared messages list and hands it to a new adapter. refresh refills that same list in place and
 * notifies the adapter, and it does nothing unless the dialog is showing. The optional show and
 * dismiss callbacks are fired from the Dialog's own listeners, so closing the dialog by any route
 * reaches onDismissCallback.
 */
package com.dalvodex.card.bottom_dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvodex.card.R
import com.dalvodex.card.adapter.CustomDialogAdapter
import com.dalvodex.card.databinding.QuickReplyCustomDialogBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.helpers.getFixItemsForQuickItems

class QuickMessageCustomDialog(
    context: Context,
    private val onShowCallback: (() -> Unit)? = null,
    private val onDismissCallback: (() -> Unit)? = null

) {
    private val context: Context = context


    /**
     * Null until show runs, and null again after dismiss(). refresh checks it to decide whether to
     * rebuild.
     */
    private var dialog: Dialog? = null

    /**
     * Set inside show. refresh only touches it when a dialog is showing, which needs show to have
     * run first.
     */
    private lateinit var adapter: CustomDialogAdapter

    /**
     * show and refresh clear and refill this list in place rather than replacing it, and show
     * passes it to the adapter.
     */
    private val messages: MutableList<String> = mutableListOf()

    fun show(itemClickListener: (String, Int) -> Unit) {

        dialog = Dialog(context, R.style.QuickReplyDialogStyle).apply {

            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.quick_reply_custom_dialog)

            // Binds to the root view that setContentView already inflated, instead of inflating a
            // second copy.
            val binding = QuickReplyCustomDialogBinding.bind(findViewById(R.id.dialog_root))
            messages.clear()

            val quickReplyList = context.getCallerCadBaseConfig().callerCadQuickMessagesList
            val filteredList = buildMessageList(quickReplyList)
            messages.addAll(filteredList)


            adapter = CustomDialogAdapter(messages, itemClickListener)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context)

            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))

            // Both listeners forward to the optional constructor callbacks. The DialogInterface
            // argument is ignored.
            setOnShowListener { dispatchShow(this@QuickMessageCustomDialog, it) }
            setOnDismissListener { onDismissed(this@QuickMessageCustomDialog, it) }

            val cadPrimary = ContextCompat.getColor(context, if (context.getCallerCadBaseConfig().callerCardDarkTheme) R.color.callercad_dialogHomeBgDark else R.color.callercad_dialogHomeBgLight)
            binding.cardContainer.setCardBackgroundColor(cadPrimary)

            // Inside apply this calls Dialog.show(), not this class's show, and it triggers the
            // show listener set above.
            show()
        }
    }


    fun refresh() {

        // `!= true` also covers a null dialog, so both a missing dialog and a hidden one return
        // early.
        if (dialog?.isShowing != true) return

        messages.clear()
        val quickReplyList = getQuickMessages(context)
        val filteredList = buildMessageList(quickReplyList)

        messages.addAll(filteredList)
        // The whole data set is notified, because re-placing the fixed items can move or drop
        // entries.
        adapter.notifyDataSetChanged()


    }


    /**
     * The Dialog's dismiss listener still forwards to onDismissCallback. Clearing the reference
     * makes later refresh calls return early.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun getQuickMessages(context: Context): List<String> {
        val config = context.getCallerCadBaseConfig() // Get config first
        return config.callerCadQuickMessagesList // Then access list
    }

    // Moves the fixed items to the end of the list
    private fun buildMessageList(quickReplyList: List<String>): List<String> {
        // Example: [a, F, b] with fixed items [F, G] becomes [a, b, F, G]. removeAll drops every
        // copy of a fixed item first, so fixed items appear only in the appended block, in their
        // fixed order.
        val list = quickReplyList.toMutableList().apply {
            removeAll(context.getFixItemsForQuickItems())
            addAll(context.getFixItemsForQuickItems())
        }
        return list
    }

    private fun dispatchShow(dialog: QuickMessageCustomDialog, di: DialogInterface) {
        dialog.onShowCallback?.invoke()
    }

    companion object {
        @JvmStatic
        fun onDismissed(dialog: QuickMessageCustomDialog, di: DialogInterface?) {
            dialog.onDismissCallback?.invoke()
        }
    }
}
