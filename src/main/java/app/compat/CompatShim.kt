/*
 * Gives static access to the single events Room database and builds the add-event bottom sheet
 * with its arguments. The database is created lazily with double-checked locking on the
 * EventsEasyCalDatabase class, and it is stored in that class's instance field so every caller
 * shares it.
 */
package app.compat

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import app.calendar.events.AddEventBottomSheet
import app.seed.EventTypeSeedCallback
import com.example.easycalendar.databases.EventsEasyCalDatabase

/**
 * Holder of the app's database entry point. The library code R8 had merged into this class is
 * kept, uncompiled, in CompatShim.library.txt.
 */
open class CompatShim(@JvmField var kind: Int) {

	constructor() : this(17)

	companion object {

		@JvmField
		var instance: CompatShim? = null

		/** The database; its eventDao(), eventTypeDao(), taskDao(), memoDao() and alarmDao() give the DAOs. */
		@JvmStatic
		fun getInstance(context: Context): EventsEasyCalDatabase = getEventsDatabase(context)

		// Packs the start timestamp, source tag and first-visit flag into the sheet's arguments
		// bundle; eventStartTs defaults to 0 and the first-visit flag to false.
		@JvmStatic
		fun createNewEventFragment(newFrom: String?, isCalendarVisitFirstTime : Boolean = false, eventStartTs: Long = 0) : AddEventBottomSheet{
			val addEventBottomSheet = AddEventBottomSheet()
			val bundle = Bundle()
			bundle.putLong("new_event_start_ts", eventStartTs)
			bundle.putString("new_from", newFrom)
			bundle.putBoolean("isFirstTimeCalVisit", isCalendarVisitFirstTime)
			addEventBottomSheet.arguments = bundle

			return addEventBottomSheet
		}

		@JvmStatic
		fun getEventsDatabase(context: Context): EventsEasyCalDatabase {
			if (EventsEasyCalDatabase.instance == null) {
				synchronized(EventsEasyCalDatabase::class) {
					if (EventsEasyCalDatabase.instance == null) {

						// The application context keeps the cached database from holding a
						// caller's Activity.
						val builder = Room.databaseBuilder(
							context.applicationContext,
							EventsEasyCalDatabase::class.java,"events.db"
						)

						builder.addCallback(
							EventTypeSeedCallback(
							context,
						))

						EventsEasyCalDatabase.instance = builder.build()

						// Write-ahead logging is enabled inside the lock, before any caller
						// receives the instance.
						EventsEasyCalDatabase.instance!!.openHelper.setWriteAheadLoggingEnabled(true)
					}
				}
			}
			return EventsEasyCalDatabase.instance!!
		}
	}
}
