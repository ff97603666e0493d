/*
 * Controller with a no-argument constructor and a setListener method that takes a callback of one
 * Integer argument.
 */
package com.solritra.broker.modules.v2.trading.fullscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FullscreenController {

    public final void setListener(Function1<? super Integer, Unit> listener) {

    }

    public FullscreenController() {
    }
}
