package com.sollatro.im.ace.data.sp;

/**
 * Implementations supply the String kept in the cache.
 */
public interface SpCache {
	/**
	 * 获得缓存String对象
	 * @return 缓存String对象
	 */
	String getCacheString();

}
