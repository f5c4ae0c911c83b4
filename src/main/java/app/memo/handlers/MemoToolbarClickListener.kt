/*
 * One listener class serves every button of the memo editor screen, with the mode fixed at
 * construction picking the handler. Save checks the title and writes the memo in a coroutine, Done
 * just clicks Save, and the menu handler opens a popup whose items use PopupMenuClickListener. The
 * recording handlers share state held on the activity: isRecording, isPaused, isStopped, wakeLock
 * and recordingService. The image and voice handlers set d_2.h to true, request permissions
 * through TedPermission and hand the outcome to ImagePickerCallback modes 2 and 3, which clear it
 * again.
 */
package app.memo.handlers

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.MemoMenuBinding
import calendar.agenda.planner.app.R
import app.ui.PermissionResultCallback
import app.calendar.viewutils.d_2
import com.example.easycalendar.memo.EasyAddMemoActivity
import app.dialogs.ConfirmDialog
import app.calendar.actions.hideKeyboard
import app.calendar.actions.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.gun0912.tedpermission.normal.TedPermission
import theme.getThemeBackgroundColor
import theme.getThemeTextColor
import app.calendar.actions.launchInScope
import app.calendar.viewutils.hide
import app.calendar.viewutils.show

class MemoToolbarClickListener(
    private val activity: EasyAddMemoActivity,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Any mode above 8 falls through to save. Mode 4 needs a non-null view because the popup is
     * anchored to it.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> handleImagePicker(view)
            1 -> handleDoneClick(view)
            2 -> handleCancelClick(view)
            3 -> handleEditorClick(view)
            4 -> handleMenuClick(view!!)
            5 -> handleExpandClick(view)
            6 -> handleClose(view)
            7 -> handleStopClick(view)
            8 -> handleVoicePermission(view)
            else -> handleSaveClick(view)
        }
    }

    /**
     * title and jsonOfView are read when the button is clicked, before the coroutine starts. Only
     * an empty title is rejected; a title of spaces passes isEmpty.
     */
    private fun handleSaveClick(view: View?) {
        val saveView = activity.binding.editorContainer.editorLayer
        val title = saveView.title
        val body = saveView.jsonOfView
        if (title.isEmpty()) {
            val message = activity.getString(R.string.please_enter_memo_title)
            activity.showMessage(0, message)
        } else {
            // saveMemo updates the loaded memo or inserts a new one, then finishes the activity
            // with RESULT_OK.
            launchInScope { activity.saveMemo(title, body) }
        }
    }

    private fun handleDoneClick(view: View?) {
        // Done forwards to btnSave's own click listener, so both buttons run the same action.
        activity.binding.btnSave.performClick()
    }

    private fun handleCancelClick(view: View?) {
        activity.onBackPressed()
    }

    /**
     * Switches from viewing to editing: the toolbar is reset and views are enabled, and the editor
     * content is reloaded on the main thread only when shouldRefresh is set.
     */
    private fun handleEditorClick(view: View?) {
        activity.resetToolbar()
        activity.binding.editorContainer.editorLayer.setViewEnable(true)
        val webView = activity.binding.editorContainer.editorLayer
        if (webView.shouldRefresh) {
            GlobalScope.launch(Dispatchers.Main) { webView.updateEditor() }
        }
    }

    private fun handleMenuClick(view: View) {
        // A memo must already be loaded when this button is clicked; the !! throws otherwise.
        val memo = activity.memo!!
        val binding = MemoMenuBinding.inflate(LayoutInflater.from(view.context))
        val popup = PopupWindow(
            binding.cardRoot,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // rightLayout toggles the pin, cardFirst shares and leftLayout deletes; each item's
        // listener dismisses the popup first.
        binding.rightLayout.setOnClickListener(
            PopupMenuClickListener(popup, activity, memo, 0)
        )
        (binding.cardFirst as View).setOnClickListener(
            PopupMenuClickListener(popup, activity, memo, 1)
        )
        binding.leftLayout.setOnClickListener(
            PopupMenuClickListener(popup, activity, memo, 2)
        )
        (binding.textSecond as TextView).text = if (memo.isPin == 1) view.context.getString(R.string.unpin) else view.context.getString(R.string.pin)
        (binding.textSecond as TextView).setTextColor(view.context.getThemeTextColor())
        (binding.secondAux as TextView).setTextColor(view.context.getThemeTextColor())
        (binding.textFirst as TextView).setTextColor(view.context.getThemeTextColor())
        (binding.firstAux as CardView).setCardBackgroundColor(view.context.getThemeBackgroundColor())
        // Outside touches and focus let a tap elsewhere or a back press dismiss the popup, which
        // drops below the tapped button.
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.elevation = 10.0f
        popup.showAsDropDown(view)
    }

    private fun handleExpandClick(view: View?) {
        activity.hideKeyboard()
        activity.binding.recordingView.show()
    }

    private fun handleClose(view: View?) {
        // While recording, toggleRecording is called only if not already paused, so the recording
        // is paused before the dialog asks whether to discard it. Confirming runs
        // ActivityActionLambda mode 0, which hides the panel and stops the service.
        if (activity.isRecording) {
            if (!activity.isPaused) {
                activity.toggleRecording()
            }
            ConfirmDialog(
                activity,
                null,
                R.string.discard_the_recording,
                R.string.discard,
                R.string.cancel,
                ActivityActionLambda(activity, 0),
            )
        } else {
            activity.binding.recordingView.hide()
            activity.isStopped = false
        }
    }

    /**
     * While recording, Stop keeps the panel visible, sets isStopped and releases the wake lock;
     * when not recording it only hides the panel.
     */
    private fun handleStopClick(view: View?) {
        if (activity.isRecording) {
            activity.isStopped = true
            activity.wakeLock?.release()
            activity.recordingService?.stopRecording()
        } else {
            activity.binding.recordingView.hide()
        }
    }

    private fun handleVoicePermission(view: View?) {
        d_2.h = true
        // The Boolean grant result goes to ImagePickerCallback mode 3, which starts recording when
        // permission is granted.
        val callback = PermissionResultCallback(1, ImagePickerCallback(activity, 3))
        val builder = TedPermission.create()
        builder.setPermissionListener(callback)
        builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
        builder.setPermissions("android.permission.RECORD_AUDIO")
        builder.check()
    }

    private fun handleImagePicker(view: View?) {
        d_2.h = true
        val callback = PermissionResultCallback(0, ImagePickerCallback(activity, 2))
        val builder = TedPermission.create()
        builder.setPermissionListener(callback)
        builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
        // Android 13 (TIRAMISU) replaced broad storage access with per-media permissions, so the
        // permission list is chosen by SDK level.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.mediaPermissions
        } else {
            activity.storagePermissions
        }
        builder.setPermissions(*permissions.copyOf())
        builder.check()
    }
}
