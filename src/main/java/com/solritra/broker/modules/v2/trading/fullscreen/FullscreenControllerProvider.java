/*
 * Dagger Factory for FullscreenController. One shared provider is created in the static
 * initializer and returned by getInstance, while each get call builds a new controller.
 */
package com.solritra.broker.modules.v2.trading.fullscreen;

import dagger.internal.Factory;

public final class FullscreenControllerProvider implements Factory<FullscreenController> {
    private static final FullscreenControllerProvider INSTANCE;

    @Override
    public FullscreenController get() {
        return new FullscreenController();
    }

    public static FullscreenControllerProvider getInstance() {
        return INSTANCE;
    }

    static {
        INSTANCE = new FullscreenControllerProvider();
    }
}
