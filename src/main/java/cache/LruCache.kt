/*
 * Holds key-value pairs in a map kept in access order, with the most recently used entry last.
 */
package cache

import java.util.LinkedHashMap

// Lru Cache
class LruCache<K : Any, V : Any> {
    /**
     * The third constructor argument, true, selects access order, so both get and put move the key
     * to the end of the iteration order.
     */
    val entries = LinkedHashMap<K, V>(0, 0.75f, true)

    fun put(key: K, value: V): V? {
        return entries.put(key, value)
    }
}
