package app.widget

/** The kinds of app theme; the name is what the preferences store as the theme type. */
enum class ThemeType { LIGHT, DARK, SPORT, COLOR }
