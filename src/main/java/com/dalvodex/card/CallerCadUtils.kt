package com.dalvodex.card

import com.dalvodex.card.keep.CallerContainer

/**
 * State shared by the caller card's receiver and screens within the process.
 */
object CallerCadUtils {

    /** The app's card waiting for the after-call screen; see CallerCadGlobal.callerCadFragment. */
    @JvmField
    var mCallerCadContainerFragment: CallerContainer? = null
}
