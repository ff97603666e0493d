// Stand-in for the Ixlera SDK's com.ixlera.sdk.synalter.model.SynalterResponse (not served by any registry).
package com.ixlera.sdk.synalter.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Synalter bucket: the rules that change texts and images of app screens. Cached as JSON by
 * SynalterSharedPrefsStorage.
 */
public class SynalterResponse {

    @SerializedName("rules")
    private List<SynalterRule> synalterRules;

    /**
     * A debug bucket is never served from the cache.
     */
    @SerializedName("debug")
    private boolean debug;

    /**
     * Never null; the list is mutable, since expired rules are removed from it in place.
     */
    public List<SynalterRule> getSynalterRules() {
        if (synalterRules == null) {
            synalterRules = new ArrayList<>();
        }
        return synalterRules;
    }

    public boolean isDebug() {
        return debug;
    }
}
