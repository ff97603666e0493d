package com.solritra.broker.helpers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Each call returns what Dispatchers gives; this class keeps no state.
 */
public class DispatcherProvider {
    public CoroutineDispatcher getIoDispatcher() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher getDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    public CoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getMain();
    }
}
