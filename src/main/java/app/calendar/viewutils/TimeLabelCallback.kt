package app.calendar.viewutils

/** The week view's holder as its week pages see it: the shared scroll position, heights and hour rows. */
interface TimeLabelCallback {
    /** The height the hour grid fills at least. */
    val contentHeight: Int

    /** The vertical scroll every page shows. */
    var scrollY: Int

    /** A page was scrolled to [y]: the hour column and the other pages follow. */
    fun scrollTo(y: Int)

    /** The all-day area of the shown page is [height] high: the hour column starts below it. */
    fun updateViewportHeight(height: Int)

    /** A pinch changed the hour rows to [rowHeight]. */
    fun onRowHeightChanged(rowHeight: Int)
}
