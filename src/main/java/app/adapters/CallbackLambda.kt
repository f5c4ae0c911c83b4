package app.adapters

import com.applovin.impl.xu

/**
 * Kind 0 passes whether t equals spanCount. Other kinds need t to be a Boolean.
 */
class CallbackLambda(val adapter: EventTypeAdapter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                adapter.deleteSelectedTypes(t == adapter.spanCount)
            }

            else -> {
                // Throws when t is null or not a Boolean.
                val value = t as Boolean
                adapter.activity.runOnUiThread(xu(value, adapter, 3))
            }
        }
    }
}
