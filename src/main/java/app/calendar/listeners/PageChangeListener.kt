package app.calendar.listeners

/** Told by a CustomRecyclerView when its list reaches the first or the last row, to load the period before or after. */
interface PageChangeListener {
    fun onPreviousPage()
    fun onNextPage()
}
