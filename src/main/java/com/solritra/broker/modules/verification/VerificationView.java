package com.solritra.broker.modules.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface VerificationView {

    void clearOnPageSelected();

    /**
     * The listener receives each selected page index as an Integer.
     */
    void setOnPageSelected(Function1<? super Integer, Unit> listener);

}
