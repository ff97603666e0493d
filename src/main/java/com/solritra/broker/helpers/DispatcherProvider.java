package com.solritra.broker.helpers;

import kotlinx.coroutines.b0;
import kotlinx.coroutines.v0;

/**
 * Each call returns what v0 gives; this class keeps no state.
 */
public class DispatcherProvider {
    public b0 getIoDispatcher() {
        return v0.a();
    }

    public b0 getDefaultDispatcher() {
        return v0.b();
    }

    public b0 getMainDispatcher() {
        return v0.c();
    }
}
