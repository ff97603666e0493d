/*
 * Callback that receives a synalter response once it is available.
 */
package com.ixlera.sdk.synalter.provider;

import com.ixlera.sdk.synalter.model.SynalterResponse;

public interface OnDataProvided {
    void onDataProvided(SynalterResponse synalterResponse);
}
