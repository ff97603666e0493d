/*
 * Persistence contract for the cached synalter response and the epoch-millisecond time it was last
 * saved.
 */
package com.ixlera.sdk.synalter.persistence.prefs;

import com.ixlera.sdk.synalter.model.SynalterResponse;

public interface ISynalterPrefsStorage {
    long readLastSynalterUpdate();

    SynalterResponse readSynalterResponse();

    void saveLastSynalterUpdate(long timeMillis);

    void saveSynalterResponse(SynalterResponse synalterResponse);
}
