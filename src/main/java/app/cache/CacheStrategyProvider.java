/*
 * Picks the cache strategy to use for a given data source.
 */
package app.cache;

import h4.DataSource;

public interface CacheStrategyProvider {
	CacheStrategy getCacheStrategy(DataSource request);
	
}
