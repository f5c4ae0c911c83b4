package dialogstate

/** Ad flag the exit dialog resets before the app closes. */
object DialogActionHolder {
    var isShown = false
}
