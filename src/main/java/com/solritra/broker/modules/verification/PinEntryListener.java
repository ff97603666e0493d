package com.solritra.broker.modules.verification;

public interface PinEntryListener {
    /**
     * Called with the index of the verification page to show.
     */
    void onPageSelected(int page);
}
