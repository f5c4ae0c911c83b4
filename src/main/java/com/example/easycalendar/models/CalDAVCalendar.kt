package com.example.easycalendar.models

import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract

/**
 * A calendar of the Android calendar provider. accessLevel is its calendar_access_level; ownerName
 * is the owner account (the user's own email for synced accounts).
 */
data class CalDAVCalendar(
    val id: Int,
    val displayName: String,
    val accountName: String,
    val accountType: String,
    val ownerName: String,
    val color: Int,
    val accessLevel: Int
) : Parcelable {

    val fullTitle: String
        get() = "$displayName ($accountName)"

    fun canWrite(): Boolean = accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(displayName)
        dest.writeString(accountName)
        dest.writeString(accountType)
        dest.writeString(ownerName)
        dest.writeInt(color)
        dest.writeInt(accessLevel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalDAVCalendar> {
            override fun createFromParcel(source: Parcel) = CalDAVCalendar(
                source.readInt(),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CalDAVCalendar>(size)
        }
    }
}
