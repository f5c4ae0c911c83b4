package app.locale

import java.util.Locale
import java.util.TimeZone

// Implementation that gives access to the system defaults
class SystemLocaleProvider : LocaleProvider {
    /**
     * This is read on every call, so later changes to the default are picked up.
     */
    override fun getLanguage() = Locale.getDefault().language
    override fun getTimeZoneId() = TimeZone.getDefault().id
}
