/*
 * Shared-preferences storage singleton that keeps the synalter response as Gson JSON beside a
 * last-update timestamp, using the inherited preferences and Gson instances.
 */
package com.ixlera.sdk.synalter.persistence.prefs;

import com.ixlera.sdk.core.persistence.prefs.SharedPrefsStorage;
import com.ixlera.sdk.synalter.model.SynalterResponse;

public class SynalterSharedPrefsStorage extends SharedPrefsStorage implements ISynalterPrefsStorage {
    private static ISynalterPrefsStorage instance;

    private SynalterSharedPrefsStorage() {
    }

    public static ISynalterPrefsStorage getInstance() {
        if (instance == null) {
            instance = new SynalterSharedPrefsStorage();
        }
        return instance;
    }

    public long readLastSynalterUpdate() {
        // Defaults to 0 when nothing was saved, which makes the expiry check treat the cache as
        // stale.
        return this.sharedPreferences.getLong(Keys.SYNALTER_LAST_UPDATE, 0);
    }

    public SynalterResponse readSynalterResponse() {
        // A missing key yields a null string, which Gson turns into a null response.
        return this.gson.fromJson(this.sharedPreferences.getString(Keys.SYNALTER_RESPONSE_LIST, null), SynalterResponse.class);
    }

    public void saveLastSynalterUpdate(long timeMillis) {
        this.sharedPreferences.edit().putLong(Keys.SYNALTER_LAST_UPDATE, timeMillis).apply();
    }

    public void saveSynalterResponse(SynalterResponse synalterResponse) {
        this.sharedPreferences.edit().putString(Keys.SYNALTER_RESPONSE_LIST, this.gson.toJson(synalterResponse, SynalterResponse.class)).apply();
        // Written after the response, so every save renews the cache lifetime. The two values go
        // in separate asynchronous edits.
        saveLastSynalterUpdate(System.currentTimeMillis());
    }
}
