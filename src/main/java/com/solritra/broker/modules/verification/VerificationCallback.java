/*
 * VerificationListener that forwards onVerified to a callback that can be set. Before
 * setOnVerified is called, or after it is given null, onVerified does nothing.
 */
package com.solritra.broker.modules.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VerificationCallback implements VerificationListener {
    @Override
    public void onVerified() {
        // Reading the field into a local once means the null check and the invoke use the same
        // reference.
        Function0<Unit> onVerified = this.onVerified;
        if (onVerified != null) {
            onVerified.invoke();
        }
    }

    public final void setOnVerified(Function0<Unit> callback) {
        this.onVerified = callback;
    }

    private Function0<Unit> onVerified;
}
