/*
 * Tap handler for a country row that passes its stored position and key to the adapter's
 * selectCountry; both branches make the same call, so kind does not change the outcome.
 */
package app.ui

import android.view.View

class KeyClickListener(
    private val adapterRef: CountryListAdapter,
    private val key: String,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                adapterRef.selectCountry(position, key)
            }

            else -> {
                adapterRef.selectCountry(position, key)
            }
        }
    }
}
