/*
 * Singleton layer over the synalter prefs storage that adds a cache lifetime. Responses are read
 * and written straight through the storage, and saving a response also stamps the update time.
 * Expiry compares that stamp plus a process-wide interval with the current clock.
 */
package com.ixlera.sdk.synalter.persistence;

import com.ixlera.sdk.synalter.model.SynalterResponse;
import com.ixlera.sdk.synalter.persistence.prefs.ISynalterPrefsStorage;
import com.ixlera.sdk.synalter.persistence.prefs.SynalterSharedPrefsStorage;

public class SynalterAccountManager implements ISynalterAccountManager {
    private static ISynalterAccountManager instance;
    /**
     * Defaults to one hour. The value is static and not persisted, so any change affects all
     * callers for the life of the process only.
     */
    private static int synalterUpdateIntervalSec = 3600;
    private final ISynalterPrefsStorage synalterPrefsStorage = SynalterSharedPrefsStorage.getInstance();

    private SynalterAccountManager() {
    }

    public static ISynalterAccountManager getInstance() {
        if (instance == null) {
            instance = new SynalterAccountManager();
        }
        return instance;
    }

    public static int getSynalterUpdaterInterval() {
        return synalterUpdateIntervalSec;
    }

    public static void setSynalterUpdateInterval(int intervalInSeconds) {
        synalterUpdateIntervalSec = intervalInSeconds;
    }

    public SynalterResponse getSynalterResponse() {
        return this.synalterPrefsStorage.readSynalterResponse();
    }

    public boolean isCacheTimeExpired() {
        // Expired once the stamp plus the interval is in the past. A stamp of 5,000,000 ms with
        // 3600 s expires after 8,600,000 ms, and a never-saved cache reads 0 and counts as
        // expired. The product is formed in int, so intervals above 2147483 s wrap.
        return this.synalterPrefsStorage.readLastSynalterUpdate() + ((long) (synalterUpdateIntervalSec * 1000)) < System.currentTimeMillis();
    }

    public void setSynalterResponse(SynalterResponse synalterResponse) {
        this.synalterPrefsStorage.saveSynalterResponse(synalterResponse);
    }
}
