/*
 * Reacts to phone-state broadcasts by choosing one caller card and publishing it for display when
 * a call rings or is answered. onReceive reads the call state. In the ringing and off-hook states,
 * and only while CallerCadUtils holds no container, it builds the five cards through buildCardMap
 * and picks one by the stored option type. It then starts that card's loader on the IO dispatcher
 * and stores the card in CallerCadGlobal.
 */
package com.example.easycalendar.callSDK

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.calendar.viewutils.d_2
import app.cards.actions.CountdownCardLoader
import app.cards.actions.EventCardLoader
import app.cards.actions.HolidayEventLoader
import app.cards.actions.MemoCardLoader
import app.cards.actions.TaskCardTimeRangeLoader
import com.dalvodex.card.CallerCadUtils
import com.dalvodex.card.keep.CallerCadGlobal
import com.dalvodex.card.keep.CallerContainer
import com.example.easycalendar.callSDK.card.CountdownCard
import com.example.easycalendar.callSDK.card.EventCard
import com.example.easycalendar.callSDK.card.HolidayEventCard
import com.example.easycalendar.callSDK.card.MemoCard
import com.example.easycalendar.callSDK.card.TaskCard
import app.calendar.actions.getPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

class CallReceiver : BroadcastReceiver() {

    companion object {
        // Card shown for each stored caller card option type
        @JvmStatic
        fun buildCardMap(context: Context): Map<Int, Any> = mapOf(
            1 to CountdownCard(context, null),
            2 to EventCard(context, null),
            3 to HolidayEventCard(context, null),
            4 to TaskCard(context, null),
            5 to MemoCard(context, null),
        )
    }

    /**
     * Every broadcast sets the flag below first, whatever its action; only the phone-state action
     * goes on to pick a card.
     */
    override fun onReceive(context: Context, intent: Intent) {

        d_2.h = true

        if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            // Extract the call state from the intent
            val stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE)

            when (stateStr) {
                // Nothing is done when the call goes back to idle, so a card published earlier
                // stays in CallerCadGlobal.
                TelephonyManager.EXTRA_STATE_IDLE -> {
                }
                TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                    // User has answered the call
                    if (CallerCadUtils.mCallerCadContainerFragment == null) {

                        val cardMap = buildCardMap(context)
                        // Keys 1 to 5 each pick a fixed card. The default 6, used when nothing is
                        // stored, matches no key.
                        val preferenceType = context.getPreferences().prefs.getInt("callerCardOptionType", 6)
                        // With type 6, or any value outside 1 to 5, the lookup yields null and one
                        // of the five cards is chosen at random, so a user with no saved choice
                        // may see a different card on each call.
                        val callerCardContainerFragment = cardMap[preferenceType] ?: cardMap.values.random(Random)

                        // The class of the chosen card decides which loader fills it. Some loaders
                        // are passed straight in as the coroutine block, and others are invoked
                        // inside a lambda.
                        if (callerCardContainerFragment is CountdownCard) {
                            // The loader runs on IO without being awaited, so the card is published
                            // below before its data has loaded.
                            CoroutineScope(Dispatchers.IO).launch(block = CountdownCardLoader(callerCardContainerFragment))
                        }
                        if (callerCardContainerFragment is TaskCard) {
                            CoroutineScope(Dispatchers.IO).launch { TaskCardTimeRangeLoader(callerCardContainerFragment)() }
                        }
                        if (callerCardContainerFragment is MemoCard) {
                            CoroutineScope(Dispatchers.IO).launch { MemoCardLoader(callerCardContainerFragment)() }
                        }
                        if (callerCardContainerFragment is EventCard) {
                            CoroutineScope(Dispatchers.IO).launch(block = EventCardLoader(callerCardContainerFragment))
                        }
                        if (callerCardContainerFragment is HolidayEventCard) {
                            CoroutineScope(Dispatchers.IO).launch { HolidayEventLoader(callerCardContainerFragment)() }
                        }

                        // The cast needs the chosen card to be a CallerContainer. Assigning it
                        // here publishes the card whether or not its loader has finished.
                        CallerCadGlobal.callerCadFragment = callerCardContainerFragment as CallerContainer
                    }

                }
                TelephonyManager.EXTRA_STATE_RINGING -> {
                    // Phone is ringing (incoming call)
                    if (CallerCadUtils.mCallerCadContainerFragment == null) {
                        // Each pass builds five new card instances and keeps only the chosen one;
                        // the other four are dropped.
                        val cardMap = buildCardMap(context)
                        val preferenceType = context.getPreferences().prefs.getInt("callerCardOptionType", 6)
                        val callerCardContainerFragment = cardMap[preferenceType] ?: cardMap.values.random(Random)

                        if (callerCardContainerFragment is CountdownCard) {
                            CoroutineScope(Dispatchers.IO).launch(block = CountdownCardLoader(callerCardContainerFragment))
                        }
                        if (callerCardContainerFragment is TaskCard) {
                            CoroutineScope(Dispatchers.IO).launch { TaskCardTimeRangeLoader(callerCardContainerFragment)() }
                        }
                        if (callerCardContainerFragment is MemoCard) {
                            CoroutineScope(Dispatchers.IO).launch { MemoCardLoader(callerCardContainerFragment)() }
                        }
                        if (callerCardContainerFragment is EventCard) {
                            CoroutineScope(Dispatchers.IO).launch(block = EventCardLoader(callerCardContainerFragment))
                        }
                        if (callerCardContainerFragment is HolidayEventCard) {
                            CoroutineScope(Dispatchers.IO).launch { HolidayEventLoader(callerCardContainerFragment)() }
                        }

                        CallerCadGlobal.callerCadFragment = callerCardContainerFragment as CallerContainer
                    }
                }
            }
        }
    }
}
