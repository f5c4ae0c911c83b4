/*
 * Serializable value pairing a date with its DayType; equality compares both.
 */
package calendar.model

import java.io.Serializable
import java.time.LocalDate

data class CalendarDay(
  val date: LocalDate,
  val position: DayType,
) : Serializable
