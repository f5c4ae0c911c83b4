/*
 * Serializable value pairing a date with its RangeDayType; equality compares both.
 */
package calendar.model

import java.io.Serializable
import java.time.LocalDate

data class WeekDay(
  val date: LocalDate,
  val position: RangeDayType,
) : Serializable
