package app.calendar.viewutils

/** A paged calendar view (days, months, years): its arrows and swipes move one page. */
interface YearNavigator {
    fun previousPage()
    fun nextPage()
}
