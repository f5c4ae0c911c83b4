package com.dalvodex.card.activity

import android.view.View

/**
 * Takes a click and does nothing with it, so that a tap on a panel does not reach the views
 * behind it. [kind] tells the panels apart.
 */
class NoOpClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {}
}
