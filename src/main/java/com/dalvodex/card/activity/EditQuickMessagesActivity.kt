/*
 * Provides a screen for listing, adding, editing and deleting the stored quick messages. onCreate
 * copies the stored list into mQuickMessagesList, builds the RecyclerView adapter over it, wires
 * the buttons and applies light or dark colours from the config. The add and update dialogs change
 * that working list, notify the adapter of the affected position and write the whole list back
 * through persistQuickMessages. Selection state is held by the adapter. Back handling and the
 * select-all toggle query it, and the adapter's selection callback shows or hides the select-all
 * and delete buttons.
 */
package com.dalvodex.card.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvodex.card.R
import com.dalvodex.card.adapter.EditQuickMessageListAdapter
import com.dalvodex.card.bottom_dialog.AddMessageDialog
import com.dalvodex.card.bottom_dialog.UpdateMessageDialog
import com.dalvodex.card.databinding.ActivityEditQuickMessagesBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerOnSingleClickListener

/**
 * Every handler here assumes adapter and binding were assigned in onCreate, because both are
 * lateinit and throw if read earlier.
 */
class EditQuickMessagesActivity : CallerCadBaseActivity() {

    lateinit var binding: ActivityEditQuickMessagesBinding
    private lateinit var adapter: EditQuickMessageListAdapter
    /**
     * Working copy made with toMutableList, so the config's list only changes when the whole list
     * is assigned back.
     */
    private lateinit var mQuickMessagesList: MutableList<String>


    /**
     * A back press with any rows selected only clears the selection. For example, with 2 selected
     * the first press clears them and the next press leaves the screen.
     */
    override fun onBackPressed() {
        val selectedCount = adapter.getSelectedItems().size
        if (selectedCount > 0) {
            adapter.clearSelections()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colored status bar with dark status bar icons
        window.apply {
            // statusBarColor is only drawn when the window draws the system bar backgrounds, so
            // the flag is added first.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@EditQuickMessagesActivity, R.color.callercad_card_bg)
            // Assignment replaces any visibility flags already set and leaves only the
            // light-status-bar flag, which gives dark icons.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Inflated without a parent; the root becomes the whole content view in the next step.
        binding = ActivityEditQuickMessagesBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        if (shouldLockPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Editable copy of the stored messages
        mQuickMessagesList = getCallerCadBaseConfig(this)
            .callerCadQuickMessagesList
            .toMutableList()
        binding.backButton.setImageResource(
            getCallerCadBaseConfig(application).callerCadBackIcon
        )
        // setupRecyclerView runs first because it assigns the adapter that the later click
        // handlers and onBackPressed read.
        setupRecyclerView()
        setupClickListeners()
        setupSelectAllButton()
        setupDeleteButton()
        applyTheme()
    }

    /**
     * Reads callerCardDarkTheme on each lookup and chooses the dark or light resource for the
     * background, icon, toolbar and text colours.
     */
    private fun applyTheme() {
        val backgroundColor = ContextCompat.getColor(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme)
                R.color.callercad_screen_bg_dark
            else
                R.color.callercad_screen_bg_light
        )
        // The content layout and the list share one background colour so the list blends into the
        // screen.
        binding.contentLayout.setBackgroundColor(backgroundColor)
        binding.recyclerView.setBackgroundColor(backgroundColor)

        val iconColor = ContextCompat.getColorStateList(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme)
                R.color.callercad_icon_color_dark
            else
                R.color.callercad_icon_color_light
        )

        val toolbarColor = ContextCompat.getColor(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme)
                R.color.callercad_card_bg_dark
            else
                R.color.callercad_card_bg_light
        )

        binding.toolbar.setBackgroundColor(toolbarColor)
        binding.backButton.imageTintList = iconColor
        val drawable = ContextCompat.getDrawable(
            this,
            R.drawable.custom_bordered_home_ripple
        )

        // mutate gives this view its own drawable state, so the toolbar tint does not spread to
        // other uses of the same resource. If the drawable is null, the tint is skipped and the
        // background is set to null.
        drawable?.mutate()?.setTint(toolbarColor)
        binding.backButton.background = drawable

        ContextCompat.getColorStateList(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme)
                R.color.callercad_white_all
            else
                R.color.callercad_selectedColor
        )

        val textColor = ContextCompat.getColorStateList(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme)
                R.color.callercad_text_color_white
            else
                R.color.callercad_text_color_black
        )
        // Only the title receives the theme text colour.
        listOf(binding.titleText).forEach {
            it.setTextColor(textColor)
        }
    }

    private fun setupDeleteButton() {

        // The adapter performs the deletion. The callback then shows the empty text only when
        // mQuickMessagesList has no entries left.
        binding.deleteButton.setOnClickListener {
            adapter.deleteSelectedItems {
                if (mQuickMessagesList.isEmpty()) {
                    binding.emptyText.isVisible = true
                } else {
                    binding.emptyText.isVisible = false
                }
            }
        }
        // The delete icon uses the same white or black as the theme's text.
        val deleteTint = if (getCallerCadBaseConfig(this).callerCardDarkTheme) {
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.callercad_text_color_white))
        } else {
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.callercad_text_color_black))
        }
        binding.deleteButton.imageTintList = deleteTint
    }

    private fun setupClickListeners() {

        binding.addFab.setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showAddMessageDialog()
            }
        })

        // The toolbar back button goes through onBackPressed, so it also clears an active
        // selection before it leaves.
        binding.backButton.setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
    }

    private fun setupSelectAllButton() {

        // Toggles between selecting every message and clearing the selection
        binding.selectAllButton.setOnClickListener {
            val selectedCount = adapter.getSelectedItems().size
            // Equal counts mean everything is selected, so the tap clears the selection. For
            // example, with 3 messages and 3 selected the selection is cleared and the unselected
            // icon is shown. With 2 of 3 selected, selectAll runs and the selected icon is shown.
            if (selectedCount == mQuickMessagesList.size) {
                adapter.clearSelections()
                binding.selectAllButton
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_caller_quick_unselected,
                            null
                        )
                    )
            } else {
                adapter.selectAll()
                binding.selectAllButton
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_caller_quick_selected,
                            null
                        )
                    )
            }
        }
    }

    private fun setupRecyclerView() {

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The adapter is handed the mQuickMessagesList reference and the activity. Row taps go to
        // handleMessageSelection, and a second callback reports whether any row is selected.
        adapter = EditQuickMessageListAdapter(
            mQuickMessagesList,
            this,
            { message, isSelecting ->
                handleMessageSelection(message, isSelecting)
            },
            { hasSelection ->
                binding.selectAllButton.isVisible = hasSelection
                // Select-all and delete are visible only while at least one row is selected.
                binding.deleteButton.isVisible = hasSelection
            }
        )

        binding.recyclerView.adapter = adapter

        // The empty text is shown at start-up when no messages are stored.
        if (mQuickMessagesList.isEmpty()) {
            binding.emptyText.isVisible = true
        } else {
            binding.emptyText.isVisible = false
        }
    }

    private fun showAddMessageDialog() {

        AddMessageDialog(this, object : AddMessageDialog.OnMessageEnteredListener {
            override fun onMessageEntered(message: String) {

                mQuickMessagesList.add(message)

                // After the append, lastIndex is the new row's position; a list of 2 gets the
                // message at index 2. The adapter is notified before persisting, so the row
                // appears even though the save comes after.
                adapter.notifyItemInserted(mQuickMessagesList.lastIndex)
                persistQuickMessages()

                if (mQuickMessagesList.isEmpty()) {
                    binding.emptyText.isVisible = true
                } else {
                    binding.emptyText.isVisible = false
                }
            }
        }).show()
    }

    /**
     * Writes the given list, not the working copy, to the config property.
     */
    fun saveQuickMessages(mQuickMessagesList: List<String>) {
        val baseConfig = getCallerCadBaseConfig(this)

        baseConfig.callerCadQuickMessagesList = mQuickMessagesList
    }

    private fun handleMessageSelection(oldMessage: String, isSelecting: Boolean) {

        // Taps made while selecting are ignored here, and only a plain tap opens the edit dialog.
        if (!isSelecting) {
            showUpdateMessageDialog(oldMessage)
        }
    }

    private fun showUpdateMessageDialog(oldMessage: String) {

        UpdateMessageDialog(
            this,
            object : UpdateMessageDialog.OnMessageActionListener {

                override fun onMessageUpdated(newMessage: String) {
                    // The row is found by text equality with indexOf. With duplicate messages the
                    // first equal entry is the one replaced. If none matches (-1), nothing changes
                    // and no toast appears.
                    val position = mQuickMessagesList.indexOf(oldMessage)
                    if (position != -1) {
                        mQuickMessagesList[position] = newMessage
                        adapter.notifyItemChanged(position)
                        persistQuickMessages()

                        Toast.makeText(
                            this@EditQuickMessagesActivity,
                            getString(R.string.callercad_message_updated),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onMessageDeleted() {
                    // Same lookup by text as for an update. On a match the entry is removed, the
                    // adapter is told the position, the list is saved and the empty text is
                    // refreshed.
                    val position = mQuickMessagesList.indexOf(oldMessage)
                    if (position != -1) {

                        mQuickMessagesList.removeAt(position)

                        adapter.notifyItemRemoved(position)
                        persistQuickMessages()

                        Toast.makeText(
                            this@EditQuickMessagesActivity,
                            getString(R.string.callercad_message_deleted),
                            Toast.LENGTH_SHORT
                        ).show()

                        if (mQuickMessagesList.isEmpty()) {
                            binding.emptyText.isVisible = true
                        } else {
                            binding.emptyText.isVisible = false
                        }

                    }
                }
            },
            oldMessage
        ).show()
    }

    /**
     * Assigns the entire current working list to the config property after each add, update or
     * delete made in this activity.
     */
    private fun persistQuickMessages() {
        val baseConfig = getCallerCadBaseConfig(this)
        baseConfig.callerCadQuickMessagesList = mQuickMessagesList
    }

    /**
     * Returns the stored list for the given context's config.
     */
    private fun loadQuickMessages(context: Context): List<String> {
        val baseConfig = getCallerCadBaseConfig(context)
        return baseConfig.callerCadQuickMessagesList
    }

    /**
     * Behaves like handleMessageSelection: only a tap made while not selecting opens the update
     * dialog for that message.
     */
    fun onMessageSelected(message: String, isSelecting: Boolean) {
        if (!isSelecting) {
            showUpdateMessageDialog(message)
        }
    }
}
