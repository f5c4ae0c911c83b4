package state

/** Ad flags the exit dialog resets before the app closes. */
object ThemeViewHolder {
    var isShown = false
    var isRequested = false
}
