/*
 * Holds the enabled flags and a mutable map from fragment class name to violation classes; DEFAULT
 * enables no flags.
 */
package app.strictmode

import java.util.LinkedHashMap

class FragmentStrictModePolicy(
    val allowedFlags: Set<FragmentStrictMode_Penalty>
) {
    val allowedViolations = LinkedHashMap<String, Set<Class<*>>>()

    /** @suppress */
    companion object {
        val DEFAULT = FragmentStrictModePolicy(emptySet())
    }
}
