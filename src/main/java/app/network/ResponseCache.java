/*
 * Two-level cache of response JSON keyed by URL. getEntry checks the in-memory map, falls back to
 * the preferences read through PreferenceStore, and re-rates the entry's status against the clock
 * on every read. putEntry stamps expiry and type metadata into the body, then stores it in memory
 * and through PreferenceStore, but only for four request types picked by ordinal. entriesLock
 * guards the check-then-load step, so a URL found on disk is parsed once and later reads hit
 * memory.
 */
package app.network;

import core.PreferenceStore;
import core.SdkManager;

import j$.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ResponseCache {
    public static ResponseCache instance;
    public static final Object instanceLock = new Object();
    public final Object entriesLock = new Object();
    public final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static ResponseCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ResponseCache();
                }
            }
        }
        return instance;
    }

    public CacheEntry getEntry(ApiRequest.RequestType requestType, String url){
        try {
            CacheEntry cacheEntryFromMemory;
            synchronized (entriesLock) {
                if (entries.containsKey(url)) {
                    cacheEntryFromMemory = entries.get(url);
                } else {
                    CacheEntry cacheEntryFromDisk;
                    // Initializes PreferenceStore from the application context when it is not set
                    // up yet, so a read before initialization still reaches disk.
                    if (PreferenceStore.getInstance() == null) {
                        PreferenceStore.init(SdkManager.getInstance().getContext().getApplicationContext());
                    }
                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    try {
                        String cacheJson = preferenceStore.preferences.getString(url, "");
                        // An empty stored string means no entry; an exception from CacheEntry,
                        // such as an unknown requestType, is caught below and also yields null.
                        if (cacheJson.length() > 0) {
                            cacheEntryFromDisk = new CacheEntry(cacheJson);
                        } else {
                            cacheEntryFromDisk = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cacheEntryFromDisk = null;
                    }

                    if (null != cacheEntryFromDisk) {
                        entries.put(url, cacheEntryFromDisk);
                    }
                    cacheEntryFromMemory = cacheEntryFromDisk;
                }
            }

            CacheEntry cacheEntry;
            if (null != cacheEntryFromMemory) {
                long currentTimeStamp = System.currentTimeMillis();
                // Status is rewritten on the shared cached object on each read: -1 once past
                // expireAt, 0 for ordinal 0 with under 60000 ms left, else 1. For example, 30000
                // ms left gives 0 for ordinal 0 and 1 for any other type.
                if (cacheEntryFromMemory.expireAt < currentTimeStamp) {
                    cacheEntryFromMemory.status = -1;
                } else {
                    if (requestType.ordinal() == 0 && cacheEntryFromMemory.expireAt - currentTimeStamp < 60000) {
                        cacheEntryFromMemory.status = 0;
                    } else {
                        cacheEntryFromMemory.status = 1;
                    }
                }
                cacheEntry = cacheEntryFromMemory;
            } else {
                cacheEntry = null;
            }
            return cacheEntry;
        }catch (final Exception ex) {
            // any failure is reported as a missing entry
        }

        return null;

    }

    public void putEntry (final String url, final JSONObject body, final ApiRequest.RequestType requestType, final int cacheDuration) {
        // An empty URL, a null body or a body with no keys is not stored.
        if (url.equals("") || null == body || body.length() <= 0) {

        } else {

            long currentTimeMs = System.currentTimeMillis();
            // Only request types with ordinals 0, 15, 2 and 3 are cached; any other type returns
            // without storing.
            if (requestType.ordinal() == 0 || requestType.ordinal() == 15 || requestType.ordinal() == 2 || requestType.ordinal() == 3) {
                // cacheDuration counts seconds and is computed in long: 300 gives now plus 300000
                // ms.
                long expireAtMs = (long)cacheDuration * 1000L + currentTimeMs;
                CacheEntry entry = new CacheEntry();
                entry.status = 1;
                entry.json = body;
                try {
                    entry.expireAt = expireAtMs;
                    entry.cacheDuration = cacheDuration;
                    // These fields go into the caller's body object, which entry.json shares, so
                    // the stored JSON carries the values that CacheEntry(String) reads back from
                    // disk.
                    body.put("expireAt", expireAtMs);
                    body.put("requestType", requestType.name());
                    body.put("status", 1);
                    body.put("cacheDuration", cacheDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                synchronized (this.entriesLock) {
                    this.entries.put(url, entry);
                }

                // Memory is updated before disk, so getEntry can return the entry even if this
                // write throws.
                PreferenceStore.getInstance().saveEntry(requestType, url, entry);
            }
        }

    }
}
