package com.solritra.broker.modules.verification;

public interface PinEntryListener {
    /**
     * Called with the entered PIN code as an int.
     */
    void onPinEntered(int code);
}
