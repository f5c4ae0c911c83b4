package com.example.easycalendar.memos

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import app.adapters.MemoAdapter
import app.calendar.actions.getCalendarDao
import app.memo.handlers.ImagePickerCallback
import app.memo.handlers.ImagesPreviewView
import app.widget.AppUtils
import app.data.forgetEarlierDatabase
import app.data.io
import android.Manifest
import org.robolectric.shadows.ShadowSettings
import org.junit.Before
import com.dalvodex.card.nativead.CallbackListener
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.memo.ImagesPreviewActivity
import com.example.easycalendar.memo.recording.RecordingService
import com.example.easycalendar.models.MemoBody
import com.example.easycalendar.models.MemoModel
import com.google.gson.Gson
import com.nguyenhoanglam.imagepicker.model.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import calendar.agenda.planner.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Memos: written with an image and a recording, listed pinned first, found, shared, deleted; the 2000 limit. */
@RunWith(RobolectricTestRunner::class)
class MemosTest {
    @get:Rule val host = AppHost()

    private fun memos() = io { host.app.getCalendarDao().getAllMemos() }

    private fun editor(memoId: Long? = null): EasyAddMemoActivity {
        val service = Robolectric.setupService(RecordingService::class.java)
        shadowOf(host.app).setComponentNameAndServiceForBindService(ComponentName(host.app, RecordingService::class.java), service.binder)
        val intent = Intent(host.app, EasyAddMemoActivity::class.java)
        return host.start(if (memoId == null) intent else intent.putExtra("memo_id", memoId)) as EasyAddMemoActivity
    }

    /** The main screen opens as for a user who has answered the caller card's questions. */
    @Before fun setUp() {
        forgetEarlierDatabase()
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        host.savePrefs("callerCardPermissionCheck" to false)
    }

    private fun body(text: String) = Gson().toJson(listOf(MemoBody("text", text, ArrayList(), "")))

    @Test fun memoWithTextImageAndRecordingIsSaved() {
        val memo = editor()
        val layer = memo.binding.editorContainer.editorLayer
        layer.titleBinding.memoTitle.setText("Trip")
        (layer.bodyList.first() as EditText).setText("Pack the green tent")
        val photo = File(host.app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = Intent().putParcelableArrayListExtra("ImagePickerImages", arrayListOf(Image(Uri.fromFile(photo))))
        CallbackListener(5, ImagePickerCallback(memo, 1)).onActivityResult(ActivityResult(Activity.RESULT_OK, picked))
        host.await(15_000) { layer.bodyList.any { it is ImagesPreviewView } }
        memo.toggleRecording()
        memo.binding.ivSecondOption.performClick()
        host.settle()
        memo.binding.btnSave.performClick()
        host.await(15_000) { memos().isNotEmpty() }
        val parts = memos().single().memoBody
        assertEquals("Trip", memos().single().title)
        assertEquals("Pack the green tent", parts.first().text)
        assertTrue(parts.single { it.type == "images" }.images.single().startsWith(host.app.filesDir.path))
        assertTrue(parts.single { it.type == "recording" }.recordFilePath.endsWith(".m4a"))
    }

    @Test fun storedMemoOpensReadOnlyAndItsMenuPinsIt() {
        io { host.app.getCalendarDao().insertMemo(MemoModel(null, "Trip", body("pack the green tent"), 0, 2, 2)) }
        val memo = editor(memos().single().id)
        val layer = memo.binding.editorContainer.editorLayer
        host.await(15_000) { layer.title == "Trip" }
        assertEquals("pack the green tent", (layer.bodyList.first() as EditText).text.toString())
        assertTrue(memo.binding.ivMemoMenu.isShown)
        assertFalse(memo.binding.btnSaveTop.isShown)
        memo.binding.ivMemoMenu.performClick()
        shadowOf(host.app).latestPopupWindow.contentView.findViewById<View>(R.id.llPin).performClick()
        host.await(15_000) { memo.isFinishing }
        assertEquals(1, memos().single().isPin)
    }

    @Test fun memoImageOpensFullScreen() {
        val photo = File(host.app.filesDir, "memo_images/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        val parts = listOf(MemoBody("images", "", arrayListOf(photo.path), ""), MemoBody("text", "beach", ArrayList(), ""))
        io { host.app.getCalendarDao().insertMemo(MemoModel(null, "Trip", Gson().toJson(parts), 0, 2, 2)) }
        val layer = editor(memos().single().id).binding.editorContainer.editorLayer
        host.await(15_000) { layer.bodyList.any { it is ImagesPreviewView } }
        val grid = (layer.bodyList.first { it is ImagesPreviewView } as ImagesPreviewView).binding.rvTimeList
        host.await(15_000) { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        assertEquals(listOf(photo.path), (host.current as ImagesPreviewActivity).imagePaths)
    }

    @Test fun memoListPinsFindsSharesAndDeletes() {
        val dao = host.app.getCalendarDao()
        io { dao.insertMemo(MemoModel(null, "Groceries", body("milk and bread"), 0, 1, 1)) }
        io { dao.insertMemo(MemoModel(null, "Trip", body("pack the green tent"), 0, 2, 2)) }
        val main = host.start(Intent(host.app, EasyMainActivity::class.java)) as EasyMainActivity
        main.onHomeCallback(main.binding.rvMemos, AppUtils.action_pin, memos().single { it.title == "Groceries" })
        host.await(15_000) { memos().single { it.title == "Groceries" }.isPin == 1 }
        main.binding.bottomTabBar.getChildAt(2).performClick()
        val titles = { host.texts().filter { it.endsWith("Groceries") || it.endsWith("Trip") } }
        host.await(15_000) { titles().size == 2 }
        assertTrue(titles().toString(), titles().first().endsWith("Groceries"))

        main.onSearchQueryChanged("tent")
        host.await(15_000) { main.binding.searchResultsList.adapter?.itemCount == 1 }

        val trip = memos().single { it.title == "Trip" }
        MemoAdapter.showShareDialog(main, trip)
        shadowOf(Looper.getMainLooper()).idle() // the chooser is the system's: read it, don't start it
        val chooser = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Trip\npack the green tent"))

        main.onHomeCallback(main.binding.rvMemos, AppUtils.action_delete, trip)
        host.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        host.await(15_000) { memos().none { it.title == "Trip" } }
    }

    @Test fun memoWithARecordingIsListedWithIt() {
        val parts = listOf(MemoBody("text", "call the plumber", ArrayList(), ""), MemoBody("recording", "", ArrayList(), "/memo_records/voice.m4a"))
        io { host.app.getCalendarDao().insertMemo(MemoModel(null, "House", Gson().toJson(parts), 0, 1, 1)) }
        val main = host.start(Intent(host.app, EasyMainActivity::class.java)) as EasyMainActivity
        main.binding.bottomTabBar.getChildAt(2).performClick()
        host.await(15_000) { host.texts().any { it == "tvName: voice.m4a" } }
    }

    @Test fun theCallerCardsMemoButtonOpensTheMemoOverTheMemoTab() {
        io { host.app.getCalendarDao().insertMemo(MemoModel(null, "Groceries", body("milk and bread"), 0, 1, 1)) }
        val service = Robolectric.setupService(RecordingService::class.java)
        shadowOf(host.app).setComponentNameAndServiceForBindService(ComponentName(host.app, RecordingService::class.java), service.binder)
        val layer = (host.start(Intent(host.app, EasyMainActivity::class.java).setAction("SHORTCUT_OPEN_MEMO_ITEM").putExtra("memo_id", memos().single().id)) as EasyAddMemoActivity).binding.editorContainer.editorLayer
        assertEquals(2, (host.controllers.first().get() as EasyMainActivity).binding.viewFlipper.displayedChild)
        host.await(15_000) { layer.titleBinding.memoTitle.text.toString() == "Groceries" }
    }

    @Test fun textPast2000CharactersIsCut() {
        val text = editor().binding.editorContainer.editorLayer.bodyList.first() as EditText
        text.requestFocus()
        text.setText("a".repeat(2100))
        assertEquals(2000, text.length())
    }
}
