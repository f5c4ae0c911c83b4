/*
 * A shared cache strategy whose apply always returns false, so nothing is ever stored through it.
 */
package app.cache;

import androidx.lifecycle.v0_2;

public final class NoneCacheStrategy implements CacheStrategy {
	
	public static final NoneCacheStrategy INSTANCE = new NoneCacheStrategy();
	public static final v0_2 EMPTY_RESULT = new v0_2();
	
	@Override
	public final boolean apply(Object resource, CacheTarget target) {
		return false;
	}
	
}
