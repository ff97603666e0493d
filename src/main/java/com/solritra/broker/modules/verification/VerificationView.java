package com.solritra.broker.modules.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface VerificationView {

    void show();

    /**
     * The listener receives each entered code as an Integer.
     */
    void setOnCodeEntered(Function1<? super Integer, Unit> listener);

}
