/*
 * Subclasses SimplePool so that acquire and release both hold the same lock, serialising calls
 * from several threads.
 */
package app.pool

import b0.SimplePool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize, 1) {
    val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) { 
            return super.release(instance) 
        }
    }

    override fun acquire(): T? {
        synchronized(lock) { 
            return super.acquire() 
        }
    }
}
