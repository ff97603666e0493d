package com.solritra.broker.modules.trading.charts;

/**
 * Told when a spinner's root menu is shown or its background is tapped (views/Spinner calls run()).
 */
public interface SpinnerStateListener {

    void run();

}
