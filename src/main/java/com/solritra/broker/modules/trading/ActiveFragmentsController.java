package com.solritra.broker.modules.trading;

/**
 * Closes the open left-panel fragment, if any; returns true when one was open.
 */
public interface ActiveFragmentsController {
    boolean closeActiveFragment();
}
