package com.example.easycalendar.activities

import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RingtoneAdapter
import app.calendar.actions.getPreferences
import app.calendar.callbacks2.CallbackLambda
import app.ui.DelayedActionActivity
import app.ui.Ringtone
import app.ui.binding.RingtoneBinding
import calendar.agenda.planner.app.R
import kotlin.LazyThreadSafetyMode
import theme.ThemeColors

class EasyDefaultNotificationRingtoneActivity : DelayedActionActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RingtoneBinding.inflate(layoutInflater) }

    lateinit var notificationAdapter: RingtoneAdapter
    var selectedRingtone = ""
    lateinit var mediaPlayer: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        setContentViews(binding.mainScrollView,  binding.llSubContainer, true, false)
        ThemeColors.applyBackground(this, binding.llSubContainer,true)

        val notificationUri = Uri.parse("android.resource://${packageName}/raw/ic_notification")
        val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val uri = getPreferences(this).notification

        // The selection key is the last path segment, so ".../media/42" gives "42". A stored value
        // that ends in "/" falls back to "-01".
        selectedRingtone = if (uri.isNotEmpty() && uri.split("/").last().isNotEmpty()) uri.split("/").last() else "-01"
        // These checks run in order, so later ones override: the system default maps to "-02", the
        // id of its row.
        if (getPreferences(this).notification == defaultUri.toString()) selectedRingtone = "-02"
        // An empty preference means the app default row, overriding the "-01" set above.
        if (getPreferences(this).notification.isEmpty()) selectedRingtone = "ic_notification"

        val defaultItems = listOf(
            Ringtone("ic_notification", getString(R.string.app_default), notificationUri.toString()),
            Ringtone("-02", getString(R.string.system_default), defaultUri.toString())
        )
        val manager = RingtoneManager(this)
        manager.setType(RingtoneManager.TYPE_NOTIFICATION)
        val cursor = manager.cursor

        val systemRingtones = mutableListOf<Ringtone>()
        while (cursor.moveToNext()) {
            val id = cursor.getString(RingtoneManager.ID_COLUMN_INDEX)
            val title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            val uri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX)
            // A null id, title or uri from the cursor throws here.
            systemRingtones.add(Ringtone(id!!, title!!, uri!!))
        }
        // Only the first ringtone for each id is kept; later duplicates are dropped.
        val uniqueRingtones = mutableListOf<Ringtone>().apply {
            val idSet = mutableSetOf<String>()
            systemRingtones.forEach { ringtone ->
                if (idSet.add(ringtone.id)) {
                    add(ringtone)
                }
            }
        }
        // The two default rows always come after the system ringtones.
        val ringtoneList = uniqueRingtones + defaultItems
        mediaPlayer = MediaPlayer()

        notificationAdapter = RingtoneAdapter(this, ringtoneList, selectedRingtone, CallbackLambda(this, 4))
        binding.Topview.layoutManager = LinearLayoutManager(this)
        binding.Topview.adapter = notificationAdapter
    }

    override fun onResume() {
        super.onResume()
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getPrimaryColor(this))
    }

    override fun onBackPressed() {
        val goBack = { super.onBackPressed() }
        goBack()
    }

    override fun onStop() {
        super.onStop()
        // Errors from stop or release are printed and swallowed, so onStop never throws from here.
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
