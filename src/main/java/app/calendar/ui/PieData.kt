/*
 * Holds one pie chart slice: a title, its count and a color.
 */
package app.calendar.ui

data class PieData(val title: String, val count: Int, val color: Int)
