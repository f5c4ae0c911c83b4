/*
 * Gives no caching for data that already came from the memory cache, and a disk strategy for every
 * other source. The disk strategy is built from maxSize and usePool.
 */
package app.cache;

import h4.DataSource;

import p0.DiskCacheStrategy;

public final class ResourceCacheProvider implements CacheStrategyProvider {
	
	public final int maxSize;
	public final boolean usePool;
	public DiskCacheStrategy diskCache;
	
	public ResourceCacheProvider(int maxSize, boolean usePool) {
		this.maxSize = maxSize;
		this.usePool = usePool;
	}
	
	@Override public final CacheStrategy getCacheStrategy(DataSource request) {
		if (request == DataSource.MEMORY_CACHE) {
			return NoneCacheStrategy.INSTANCE;
		} else {
			// The disk strategy is built on the first non-memory request and kept, so later calls
			// return the same object.
			if (diskCache == null) diskCache = new DiskCacheStrategy(maxSize, usePool);
			return diskCache;
		}
	}
	
}
