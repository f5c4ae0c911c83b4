/*
 * Hosts the memo editor in a bottom-aligned activity with a transparent window, and drives an
 * audio recorder that lives in a bound RecordingService. onCreate themes the views, wires the
 * click listeners, starts and binds the service, and switches to edit mode when the intent carries
 * memo_id, loading the memo in a coroutine. toggleRecording moves between three states (start a
 * new MediaRecorder, resume, pause) using isRecording and isPaused, and shows each change on the
 * record button, status text and level view. An EventBus subscriber updates the counter label, and
 * onRecordingSaved clears the recording flags when a recording ends.
 */
package com.example.easycalendar.memo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.os.PowerManager
import android.view.Gravity
import android.view.ViewGroup.LayoutParams

import app.memo.handlers.EditorListener
import app.memo.handlers.ImagePickerCallback
import app.memo.handlers.loadMemo
import app.memo.handlers.MemoToolbarClickListener

import app.ui.ActivityViewModelProvider
import app.ui.BaseActivity
import app.ui.RecordingTimerTask

import app.calendar.actions.getPreferences
import app.calendar.actions.isRtlLanguage
import app.calendar.actions.runOnMainThread
import app.calendar.actions.focusAndShowKeyboard

import app.widget.ThemeAssets
import app.calendar.actions.launchInScope
import androidx.activity.result.contract.ActivityResultContracts
import com.example.easycalendar.memo.recording.RecordingConnection

import app.ui.binding.MemoActivityBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.memo.ActivityLauncher
import theme.ThemeColors
import utils.CursorUtils
import app.calendar.viewutils.ViewUtils

import calendar.agenda.planner.app.R

import com.dalvodex.card.activity.NoOpClickListener
import com.dalvodex.card.nativead.CallbackListener
import com.example.easycalendar.memo.recording.RecordingService
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.models.MessageEvent

import java.io.IOException
import java.util.Timer

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.ThreadMode

class EasyAddMemoActivity : BaseActivity() {

    /**
     * Built once on first access with no locking, so every viewBinding() call and setContentView
     * share one view tree; it must only be touched from the main thread.
     */
    val binding: MemoActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MemoActivityBinding.inflate(layoutInflater) }
    var memo: MemoModel? = null

    var isEditMode = false

    /**
     * toggleRecording dereferences this with !!, so it may only run while the service is bound and
     * this field is set.
     */
    var recordingService: RecordingService? = null
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * onDestroy unbinds and detaches the service only when this is true; otherwise it returns
     * early.
     */
    var isBound: Boolean = false
    var isRecording: Boolean = false
    var isPaused: Boolean = false
    /**
     * onRecordingSaved adds the finished file to the memo only when this is true, then clears it.
     */
    var isStopped: Boolean = false

    val imagePickerLauncher: ActivityLauncher


    /**
     * registerForActivityResult must be called before the activity is started, so it runs in the
     * initializer; picker results reach ImagePickerCallback through CallbackListener.
     */
    init {
        val imagesCallback = ImagePickerCallback(this, 1)
        val viewModelProvider = ActivityViewModelProvider(this, 4)
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackListener(5, imagesCallback)
        )
        imagePickerLauncher = ActivityLauncher(viewModelProvider, launcher)
    }

    /**
     * The same instance must be passed to bindService and unbindService, which is why it is kept
     * as a field.
     */
    val serviceConnection = RecordingConnection(this)

    /**
     * Leaves edit mode by undoing the edit-mode branch of applyTheme: a cross icon on back, the
     * edit and menu icons hidden, and the top save button and action row shown.
     */
    fun resetToolbar() {
        isEditMode = false
        viewBinding().ivBack.setImageResource(R.drawable.ic_cross_vector)
        ViewUtils.hide(viewBinding().ivMemoEdit)
        ViewUtils.hide(viewBinding().ivMemoMenu)
        ViewUtils.show(viewBinding().btnSaveTop)
        ViewUtils.show(viewBinding().llAction)
    }

    /**
     * Lays out create mode first, then overrides it for edit mode only when isEditMode is set and
     * memo is non-null; if called before memo is assigned, the create-mode controls stay visible.
     */
    fun applyTheme() {
        viewBinding().splitView.apply {
            setBackgroundColor(ThemeColors.primaryColor(this@EasyAddMemoActivity))
        }
        ViewUtils.show(viewBinding().llToolbar)
        ViewUtils.hide(viewBinding().btnSave)
        ViewUtils.hide(viewBinding().ivMemoMenu)
        ViewUtils.hide(viewBinding().ivMemoEdit)
        ViewUtils.show(viewBinding().btnSaveTop)
        ViewUtils.show(viewBinding().counter)

        val bg2 = viewBinding().editorContainer.background
        ViewUtils.tintBackground(bg2, ThemeColors.primaryColor(this))

        if (isEditMode && memo != null) {
            ViewUtils.hide(viewBinding().btnSaveTop)
            ViewUtils.hide(viewBinding().llAction)
            ViewUtils.show(viewBinding().ivMemoEdit)
            ViewUtils.show(viewBinding().ivMemoMenu)
            viewBinding().ivBack.setImageResource(R.drawable.ic_memo_back)
        }
        // Both branches assign scaleX, so the back arrow is mirrored for right-to-left languages
        // and restored otherwise, even on a repeated call.
        if (isRtlLanguage(this)) {
            viewBinding().ivBack.apply {
                scaleX = -1f
            }
        } else {
            viewBinding().ivBack.apply {
                scaleX = 1f
            }
        }
    }

    fun viewBinding(): MemoActivityBinding {
        return binding
    }

    /**
     * Needs recordingService to be bound. Not recording means start fresh; recording and paused
     * means resume; recording and not paused means pause.
     */
    fun toggleRecording() {
        if (!isRecording) {
            // Not recording yet: set up a fresh recorder and start it
            val service = recordingService!!
            try {
                service.prepareOutputFile()
                val recorder = MediaRecorder()
                service.recorder = recorder
                // MediaRecorder requires the audio source before the output format, and the format
                // before the encoder and output file; reordering these calls throws
                // IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.setOutputFile(service.filePath)
                // Caps a take at 1200000 ms (20 minutes), recorded as mono AAC at 44100 Hz and
                // 192000 bits per second.
                recorder.setMaxDuration(1200000)
                recorder.setAudioChannels(1)
                recorder.setAudioSamplingRate(44100)
                recorder.setAudioEncodingBitRate(192000)
            } catch (e: Exception) {
                e.printStackTrace()
                service.recorder?.release()
                service.recorder = null
                return
            }
            try {
                // prepare must succeed before start; only IOException is handled here, with the
                // same release-and-return cleanup.
                service.recorder!!.prepare()
                service.recorder!!.start()
                service.startTimeMillis = System.currentTimeMillis()
                service.isRecording = true
                // A fresh recording restarts the counter at zero, unlike resume, which restores
                // lastTickMillis.
                service.pausedMillis = 0L
                val task = RecordingTimerTask(service, 1)
                service.timerTask = task
                // Each start creates a new Timer whose task runs at once and then every 100 ms.
                Timer().scheduleAtFixedRate(task, 0L, 100L)
            } catch (e: IOException) {
                e.printStackTrace()
                service.recorder?.release()
                service.recorder = null
                return
            }
            // The UI is updated through the service's host listener; if host is null, the recorder
            // runs but the button, status and level view stay unchanged.
            service.host?.let { listener ->
                val activity = listener.activity
                activity.viewBinding().btnRecord.isEnabled = true
                activity.isRecording = true
                activity.viewBinding().btnRecord.setImageResource(R.drawable.ic_recoard_pause)
                activity.viewBinding().tvRecordingStatus.text = activity.getString(R.string.recording)
                val systemService = activity.getSystemService(Context.POWER_SERVICE)
                // The wake lock is acquired with a 1800000 ms (30 minute) timeout, so it releases
                // itself after that time even if nothing releases it earlier.
                val lock = (systemService as PowerManager).newWakeLock(PowerManager.FULL_WAKE_LOCK, "test.")
                activity.wakeLock = lock
                lock.acquire(1800000L)
                val levelView = activity.viewBinding().audioLevelView
                // The waveform buffer, index and scroll offset are cleared so a new take draws
                // from an empty view.
                levelView.reset()
                levelView.amplitudes.clear()
                levelView.currentIndex = 0
                levelView.scrollOffset = 0
                levelView.isRunning = true
                levelView.invalidate()
            }
        } else if (isPaused) {
            // Paused: resume and continue counting from the stored time
            val service = recordingService!!
            // MediaRecorder.resume and pause exist only from API level 24.
            service.recorder!!.resume()
            service.isRecording = true
            service.pausedMillis = service.lastTickMillis
            val task = RecordingTimerTask(service, 1)
            service.timerTask = task
            Timer().scheduleAtFixedRate(task, 0L, 100L)
            service.host?.let { listener ->
                val activity = listener.activity
                activity.viewBinding().btnRecord.isEnabled = true
                activity.viewBinding().btnRecord.setImageResource(R.drawable.ic_recoard_pause)
                activity.viewBinding().tvRecordingStatus.text = activity.getString(R.string.recording)
                activity.isPaused = false
            }
        } else {
            // Recording: pause and remember the elapsed time
            val service = recordingService!!
            service.recorder!!.pause()
            service.isRecording = false
            service.host?.let { listener ->
                val activity = listener.activity
                activity.viewBinding().btnRecord.isEnabled = true
                activity.viewBinding().btnRecord.setImageResource(R.drawable.ic_recoard_play)
                activity.viewBinding().tvRecordingStatus.text = activity.getString(R.string.resume)
                activity.isPaused = true
            }
            // Cancelling the task stops counting. The time saved here is what the resume branch
            // reads back.
            service.timerTask?.let { task ->
                task.cancel()
                service.lastTickMillis = service.pausedMillis
                service.timerTask = null
            }
        }
    }

    /**
     * Each control gets a MemoToolbarClickListener whose integer selects its action. llContent
     * gets a listener that does nothing, which makes it consume its own taps.
     */
    fun setupClickListeners() {
        viewBinding().viewOutside.setOnClickListener(MemoToolbarClickListener(this, 0))
        viewBinding().llContent.setOnClickListener(NoOpClickListener(5))
        viewBinding().ivBack.setOnClickListener(MemoToolbarClickListener(this, 2))
        viewBinding().ivMemoEdit.setOnClickListener(MemoToolbarClickListener(this, 3))
        viewBinding().ivMemoMenu.setOnClickListener(MemoToolbarClickListener(this, 4))
        viewBinding().ivAttach.setOnClickListener(MemoToolbarClickListener(this, 5))
        viewBinding().ivFirstOption.setOnClickListener(MemoToolbarClickListener(this, 6))
        viewBinding().ivSecondOption.setOnClickListener(MemoToolbarClickListener(this, 7))
        viewBinding().btnRecord.setOnClickListener(MemoToolbarClickListener(this, 8))
        viewBinding().splitView.setSplitViewEvent(EditorListener(this))
        viewBinding().btnSave.setOnClickListener(MemoToolbarClickListener(this, 9))
        viewBinding().btnSaveTop.setOnClickListener(MemoToolbarClickListener(this, 1))

    }


    override fun onBackPressed() {
        this@EasyAddMemoActivity.runOnMainThread()
        super.onBackPressed()

    }

    /**
     * Window gravity and background are set before super.onCreate, and the full-size layout after
     * setContentView, so the content fills the transparent window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme = false
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(viewBinding().root)

        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        viewBinding().counter.setTextColor(ThemeColors.textColor(this))
        viewBinding().ivRecordIcon.setColorFilter(ThemeColors.primaryColor(this))
        viewBinding().ivBack.setColorFilter(ThemeColors.textColor(this))
        viewBinding().ivMemoEdit.setColorFilter(ThemeColors.textColor(this))
        viewBinding().ivMemoMenu.setColorFilter(ThemeColors.textColor(this))
        viewBinding().tvRecordingStatus.setTextColor(ThemeColors.textColor(this))
        viewBinding().tvRecordingTitle.setTextColor(ThemeColors.textColor(this))
        viewBinding().tvRecordingTime.setTextColor(ThemeColors.textColor(this))

        viewBinding().llToolbar.setBackgroundColor(ThemeColors.primaryColor(this))
        viewBinding().llFirstOption.background.let {
            ViewUtils.tintBackground(
                it,
                ThemeColors.primaryColor(this)
            )
        }
        viewBinding().llSecondOption.background.let {
            ViewUtils.tintBackground(
                it,
                ThemeColors.primaryColor(this)
            )
        }

        viewBinding().btnSave.background.let {
            ViewUtils.tintBackground(
                it,
                ThemeColors.accentColor(this)
            )
        }
        viewBinding().btnSaveTop.background.let {
            ViewUtils.tintBackground(
                it,
                ThemeColors.accentColor(this)
            )
        }
        viewBinding().btnRecord.background.let {
            ViewUtils.tintBackground(
                it,
                ThemeColors.accentColor(this)
            )
        }

        viewBinding().audioLevelView.setBackgroundColor(ThemeColors.primaryColor(this))
        viewBinding().audioLevelView.apply {
            activeColor = ThemeColors.accentColor(this@EasyAddMemoActivity)
            idleColor = ThemeColors.primaryColor(this@EasyAddMemoActivity)
            reset()
        }


        focusAndShowKeyboard(
            viewBinding().editorContainer.editorLayer.titleBinding.memoTitle
        )

        // A dark primary color combined with a theme listed in forceDarkColors tints the editor
        // with the overlay color; any other case uses the accent color at 0.15 alpha.
        if (CursorUtils.isDarkColor(
                ThemeColors.primaryColor(
                    this
                )
            ) && ThemeAssets.forceDarkColors[getPreferences(this).themeId] != null
        )
            ViewUtils.tintBackground(
                viewBinding().editorContainer.background,
                ThemeColors.overlayColor(
                    this
                )
            )
        else {
            ViewUtils.tintBackground(
                viewBinding().editorContainer.background,
                CursorUtils.withAlpha(
                    0.15f, ThemeColors.accentColor(
                        this
                    )
                )
            )

        }

        setupClickListeners()

        // Starting the service and then binding it with flag 1 (BIND_AUTO_CREATE) keeps the
        // service alive after unbinding; onDestroy decides whether to stop it.
        val serviceIntent = Intent(applicationContext, RecordingService::class.java)
        serviceIntent.putExtra("com.example.audiorecorder.EXTRA_ACTIVITY_STARTER", true)
        startService(serviceIntent)
        bindService(serviceIntent, serviceConnection, 1)

        // With a memo_id the screen opens in edit mode. The editor view is refreshed before the
        // memo loads asynchronously.
        if (intent.hasExtra("memo_id")) {
            isEditMode = true
            applyTheme()
            viewBinding().splitView.refresh()
            launchInScope { loadMemo() }
        }

        setupClickListeners()
    }

    /**
     * Unregisters from EventBus first, so no counter events reach the destroyed views.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
        runOnMainThread()
        if (!isBound) return
        unbindService(serviceConnection)
        // A recording in progress keeps the started service running after the activity is gone.
        if (!isRecording) stopService(Intent(applicationContext, RecordingService::class.java))
        val service = recordingService!!
        // Clears the service's references back to this activity so the service does not hold it
        // after destruction.
        service.host = null
        service.mCallback = null
        recordingService = null
        isBound = false
    }


    /**
     * Delivered on the main thread, so the view can be written directly; every type other than
     * UPDATE_COUNTER is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == "UPDATE_COUNTER") viewBinding().counter.text =
            event.data.toString()

    }


    override fun onPause() {
        super.onPause()
    }

    /** A finished recording joins the memo body when it was stopped (not discarded); the panel closes. */
    fun onRecordingSaved(path: String) {
        // Resetting all three flags and the play icon makes the next toggleRecording call take the
        // fresh-start branch.
        if (isStopped) viewBinding().editorContainer.editorLayer.addRecording(path, false)
        ViewUtils.hide(viewBinding().recordingView)
        viewBinding().audioLevelView.reset()
        isRecording = false
        isPaused = false
        isStopped = false
        viewBinding().btnRecord.setImageResource(R.drawable.ic_recoard_play)
    }

    companion object {
        const val DEFAULT_FLAG3 = 0
    }
}
