/*
 * Turns phone call state broadcasts into caller card overlays, notifications and an after-call
 * screen. onReceive maps the telephony state string to one of three codes and passes it to
 * handleCallState, which dispatches on the new state while reading the previous one, then stores
 * the new one. The previous state, incoming flag, start time and recorded flag live in the
 * companion object, so they outlive any single receiver instance. Ringing shows a card, going
 * off-hook shows the in-call card, and idle writes a missed, incoming or outgoing summary into
 * CallerCardOverlay before closing the overlay.
 */
package com.dalvodex.card.receivers

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dalvodex.card.activity.CallerCadHomeActivity
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerCardNotification
import com.dalvodex.card.utils.CallerCardOverlay
import com.dalvodex.card.utils.CallerLogger
import java.util.Date

class CallerSetupCallerCardReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // While the feature is off nothing is tracked, so state changes arriving then never reach
        // callState.
        if (!context.getCallerCadBaseConfig().callerCadEnable) return

        intent.extras?.let { extras ->
            val state = extras.getString(TelephonyManager.EXTRA_STATE)
            val incomingNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)

            // A missing or unknown state ends handling here and leaves the stored state untouched.
            val switchedToState = when {
                state == TelephonyManager.EXTRA_STATE_IDLE -> CALL_DISCONNECTED
                state == TelephonyManager.EXTRA_STATE_OFFHOOK -> CALL_ANSWERED
                state == TelephonyManager.EXTRA_STATE_RINGING -> CALL_INCOMING
                else -> return
            }

            handleCallState(context, switchedToState, incomingNumber)
        }
    }


    /**
     * callState starts as DISCONNECTED, so an off-hook that follows no ringing counts as an
     * outgoing call.
     */
    companion object {
        private const val CALL_INCOMING = 1

        private const val CALL_ANSWERED = 2
        private const val CALL_DISCONNECTED = 0
        private var callState = CALL_DISCONNECTED
        private var incomingCall = false
        private var callStartTime: Date? = null
        private var callTimeRecorded = false
    }

    /**
     * A repeated broadcast for the current state is dropped. callState is written only after the
     * branch runs, so onCallConnected and onCallStateEnded see the state being left. IDLE,
     * RINGING, OFFHOOK, IDLE gives the ringing card, the answered branch, then an incoming
     * summary; IDLE, OFFHOOK, IDLE gives an outgoing summary; IDLE, RINGING, IDLE gives a missed
     * one.
     */
    fun handleCallState(context: Context, switchedToState: Int, incomingNumber: String?) {
        if (callState == switchedToState) return

        val now = Date()
        when (switchedToState) {
            CALL_INCOMING -> {
                incomingCall = true
                // Ring time is the start for a missed call's duration; answering replaces it.
                callStartTime = now
                CallerCardOverlay.callerCadCallNumber = incomingNumber
                showRingingCard(context, incomingNumber)
            }

            CALL_ANSWERED -> onCallConnected(context, now, incomingNumber)
            CALL_DISCONNECTED -> onCallStateEnded(context, now)
        }

        callState = switchedToState
    }
    /**
     * Only the answered and ringing states reach here, because handleCallState returns early when
     * already disconnected.
     */
    fun onCallStateEnded(context: Context, now: Date) {
        when (callState) {
            CALL_ANSWERED -> {
                // With no recorded start the duration falls back to 0, shown without a time, or as
                // noAnswerText for outgoing calls.
                val callDuration = now.time - (callStartTime?.time ?: now.time)
                if (incomingCall) {
                    showIncomingCallEnded(context, CallerCardOverlay.callerCadCallNumber, callDuration)
                } else {
                    showOutgoingCallEnded(context, CallerCardOverlay.callerCadCallNumber, callDuration)
                }
            }

            CALL_INCOMING -> {
                // Handle missed call when the incoming call was not answered
                val callDuration = now.time - (callStartTime?.time ?: now.time)
                showMissedCallEnded(context, CallerCardOverlay.callerCadCallNumber, callDuration)
            }
        }

        // Clearing the flag lets the next outgoing call record its own start time in
        // onCallConnected.
        callTimeRecorded = false
    }
    /**
     * Puts the missed-call label in both type fields and a time line such as the label, " : ",
     * then "12 seconds" after a 12 s ring, then closes the card through onCallDisconnected.
     */
    fun showMissedCallEnded(context: Context, phoneNumber: String?, callDuration: Long) {
        CallerCardOverlay.callerCadCallNumber = phoneNumber ?: ""
        CallerCardOverlay.callType = context?.getCallerCadBaseConfig()?.missedCallText.toString()
        CallerCardOverlay.callerCadCallType = context?.getCallerCadBaseConfig()?.missedCallText.toString()
        CallerCardOverlay.cadformattedTime = if (callDuration > 0) {
            "${context?.getCallerCadBaseConfig()?.missedCallText} : ${formatDuration(callDuration)}"
        } else {
            "${context?.getCallerCadBaseConfig()?.missedCallText}"
        }

        context?.let {
            if (it.getCallerCadBaseConfig().callerCadEnable) {
                onCallDisconnected(it)
            }
        }
    }
    /**
     * A zero duration shows noAnswerText instead of the outgoing label.
     */
    fun showOutgoingCallEnded(
        context: Context, phoneNumber: String?, callDuration: Long
    ) {
        CallerCardOverlay.callerCadCallNumber = phoneNumber ?: ""
        CallerCardOverlay.callerCadCallType = context?.getCallerCadBaseConfig()?.outgoingCallText.toString()
        CallerCardOverlay.callType = context?.getCallerCadBaseConfig()?.outgoingCallText.toString()
        CallerCardOverlay.cadformattedTime = if (callDuration > 0) {
            "${context?.getCallerCadBaseConfig()?.outgoingCallText} : ${formatDuration(callDuration)}"
        } else {
            "${context?.getCallerCadBaseConfig()?.noAnswerText}"
        }

        context?.let {
            if (it.getCallerCadBaseConfig().callerCadEnable) {
                onCallDisconnected(it)
            }
        }
    }

    /**
     * Truncates milliseconds to whole seconds. Under a minute it gives words: 0 ms gives "0
     * second", 1500 ms "1 second", 45000 ms "45 seconds". From 60 s it gives padded hours, minutes
     * and seconds: 3725000 ms is 3725 s, i.e. 1 h, 2 min, 5 s, so "01:02:05".
     */
    fun formatDuration(duration: Long): String {
        val seconds = duration / 1000
        val hours = seconds / 3600
        val minutes = (seconds / 60) % 60
        val secs = seconds % 60
        return if (seconds < 60) {
            "$seconds second${if (seconds > 1) "s" else ""}"
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        }
    }

    /**
     * Labels the summary with incomingCallText; a zero duration shows the label alone.
     */
    fun showIncomingCallEnded(
        context: Context, phoneNumber: String?, callDuration: Long
    ) {
        CallerCardOverlay.callerCadCallNumber = phoneNumber ?: ""
        CallerCardOverlay.callerCadCallType = context?.getCallerCadBaseConfig()?.incomingCallText.toString()
        CallerCardOverlay.callType = context?.getCallerCadBaseConfig()?.incomingCallText.toString()
        CallerCardOverlay.cadformattedTime = if (callDuration > 0) {
            "${context?.getCallerCadBaseConfig()?.incomingCallText} : ${formatDuration(callDuration)}"
        } else {
            "${context?.getCallerCadBaseConfig()?.incomingCallText}"
        }

        context?.let {
            if (it.getCallerCadBaseConfig().callerCadEnable) {
                onCallDisconnected(it)
            }
        }
    }

    /**
     * Any previous state but ringing means an outgoing call: the start time is taken once per call
     * and the card uses this broadcast's number. After ringing, the call was answered, so the
     * start moves to the answer moment, a call-started notification is posted when that text is
     * configured, and the card uses the number saved at ring time.
     */
    fun onCallConnected(context: Context, now: Date, incomingNumber: String?) {
        if (callState != CALL_INCOMING) {
            incomingCall = false
            if (!callTimeRecorded) {
                callStartTime = now
                callTimeRecorded = true
            }
            CallerCardOverlay.callerCadCallNumber = incomingNumber
            showCallCardIfEnabled(context, CallerCardOverlay.callerCadCallNumber)
        } else {
            context?.getCallerCadBaseConfig()?.notiCallStarted?.let {
                CallerCardNotification.startCallNotification(context, it)
            }
            incomingCall = true
            callStartTime = now
            showCallCard(context, CallerCardOverlay.callerCadCallNumber)
        }
    }

    /**
     * Shows the in-call window only when the feature and isShowCallInfo are both on; a null number
     * is stored as an empty string.
     */
    fun showCallCardIfEnabled(context: Context?, incomingNumber: String?) {
        CallerCardOverlay.callerCadCallNumber = incomingNumber ?: ""
        if (context != null) {
            if (context.getCallerCadBaseConfig().callerCadEnable) {
                context.getCallerCadBaseConfig()?.let { intent ->
                    if (intent.isShowCallInfo) {
                        showIncomingCallWindow(
                            context, incomingNumber
                        )
                    }
                }
            }
        }
    }

    /**
     * A visible overlay has its counter stopped before removal. With switchUnknownCallerSaved set,
     * a locked screen gets a notification rather than the home screen.
     */
    fun onCallDisconnected(context: Context) {
        if (CallerCardOverlay.isWindowShowing) {
            CallerCardOverlay.stopCounter()
            hideOverlay(context)
        }

        if (context.getCallerCadBaseConfig().switchUnknownCallerSaved) {
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isKeyguardLocked) {
                CallerCardNotification.startIntentNoti(context)
            } else {
                launchCallerCardHome(context)
            }
        }
    }

    /**
     * CallerLogger.callerCardopen blocks a second launch and is not cleared here.
     * FLAG_ACTIVITY_NEW_TASK lets a receiver context start an activity, and CLEAR_TASK clears any
     * existing task of it first.
     */
    fun launchCallerCardHome(context: Context) {
        if (!CallerLogger.callerCardopen) {
            CallerLogger.callerCardopen = true
            Intent(context, CallerCadHomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("fromwhere", "ser")
                context.startActivity(this)
            }
        }
    }

    /**
     * Same gating as showCallCardIfEnabled, but routes through showCallWindowOrNotification for
     * the ringing phase.
     */
    fun showRingingCard(context: Context?, incomingNumber: String?) {
        CallerCardOverlay.callerCadCallNumber = incomingNumber ?: ""
        if (context != null) {
            if (context.getCallerCadBaseConfig().callerCadEnable) {
                context.getCallerCadBaseConfig()?.let { intent ->
                    if (intent.isShowCallInfo) {
                        showCallWindowOrNotification(
                            context, incomingNumber
                        )
                    }
                }
            }
        }
    }

    fun showCallCard(context: Context?, incomingNumber: String?) {
        CallerCardOverlay.callerCadCallNumber = incomingNumber ?: ""
        // The ringing card goes before the call's own card is shown, which stays until the call ends.
        hideOverlay(context)
        if (context != null) {
            if (context.getCallerCadBaseConfig().callerCadEnable) {
                context.getCallerCadBaseConfig()?.let { intent ->
                    if (intent.isShowCallInfo) {
                        showIncomingCallWindow(
                            context, incomingNumber
                        )
                    }
                }
            }
        }
    }

    /**
     * The overlay appears only when none is showing, overlay permission is held and
     * switchUnknownCallerSaved is true; otherwise, including when an overlay is already up, the
     * see-call-information notification is posted.
     */
    fun showCallWindowOrNotification(context: Context, incomingNumber: String?) {
        if (!CallerCardOverlay.isWindowShowing && hasOverlayPermission(context) && context.getCallerCadBaseConfig().switchUnknownCallerSaved == true) {
            CallerCardOverlay.displayWindowView(context)
        } else {
            CallerCardNotification.startNormalNotification(context, context.getCallerCadBaseConfig().notiSeeCallInformation)
        }
    }

    fun showIncomingCallWindow(context: Context, incomingNumber: String?) {
        if (!CallerCardOverlay.isWindowShowing && hasOverlayPermission(context) && context.getCallerCadBaseConfig().switchUnknownCallerSaved == true) {
            CallerCardOverlay.displayWindowView(context)
            // Setting the flag here lets hideOverlay and onCallDisconnected remove this window
            // later.
            CallerCardOverlay.isWindowShowing = true
        } else {
            CallerCardNotification.startNormalNotification(context, context.getCallerCadBaseConfig().notiSeeCallInformation)
        }
    }

    /**
     * Removal is synchronous and happens only when the window is flagged as showing and permission
     * is still held; clearing the flag makes a second call a no-op.
     */
    fun hideOverlay(context: Context?) {
        if (CallerCardOverlay.isWindowShowing && Settings.canDrawOverlays(context)) {
            CallerCardOverlay.windowManager?.removeViewImmediate(CallerCardOverlay.binding!!.rootLayout)
            CallerCardOverlay.isWindowShowing = false
        }
    }

    fun hasOverlayPermission(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }
}
