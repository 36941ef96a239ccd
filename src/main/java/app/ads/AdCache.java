/*
 * Keeps ad results in a map that is created once and shared through a lazily built singleton.
 * getInstance creates that instance under a shared lock. cacheAd stores an entry keyed by the ad
 * data's key, holding the result, an expiry time in milliseconds and the passed listener string.
 * Ads whose cacheMinutes is not positive are never stored.
 */
package app.ads;

import prinerel.core.d_2;
import app.ads.d1_2;

import result.AdResult;
import ads.server.AdData;
import ads.server.CacheEntry;

import j$.util.concurrent.ConcurrentHashMap;

public final class AdCache {
    public static final Object lock = new Object();
    public static volatile AdCache instance;
    public ConcurrentHashMap<String, CacheEntry> cache;

    public static AdCache getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads from both creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    AdCache cache = new AdCache();
                    // The map is filled in before the volatile write to instance, so other threads
                    // never see an instance without a map.
                    cache.cache = new ConcurrentHashMap<>();
                    instance = cache;
                }
            }
        }
        return instance;
    }

    public boolean cacheAd(long expires, AdResult adResult, String eventListener) {
        // If the result or its ad data is null, or cacheMinutes is zero or less, nothing changes
        // and false is returned.
        if (adResult != null && adResult.getAdData() != null && adResult.getAdData().cacheMinutes > 0) {
            d_2.d().d_4.remove(eventListener);
            adResult.getAdData().status.cached = true;

            if (adResult.getAdData() != null) {
                d1_2.c(d_2.class.getSimpleName() + " : Ad CACHED : " + adResult.getAdData().toString() + " oldEventListener : " + eventListener);
            }

            CacheEntry cacheItem = new CacheEntry();
            cacheItem.adResult = adResult;
            AdData adData = adResult.getAdData();
            String zoneId = adData.zoneId;
            // Without an explicit expiry, the ad's own cache time (in minutes, default 30) is used
            cacheItem.expires = expires > 0 ? expires : System.currentTimeMillis() + (adData != null && adData.cacheMinutes > 0 ? adData.cacheMinutes : 30) * 60 * 1000;
            cacheItem.eventListener = eventListener;
            // An existing entry with the same key is replaced.
            cache.put(adResult.getAdData().key, cacheItem);
            return true;
        }

        return false;
    }
}
