package com.ixlera.sdk.synalter.persistence;

import com.ixlera.sdk.synalter.model.SynalterResponse;

public interface ISynalterAccountManager {
    SynalterResponse getSynalterResponse();

    boolean isCacheTimeExpired();

    void setSynalterResponse(SynalterResponse synalterResponse);
}
