package com.solritra.broker;

import com.solritra.tournaments.R;

/**
 * Attribute sets of the ticker and the app's spinner, as in {@link Styleables}.
 */
public final class Styleable {

    public static final int[] TickerView = R.styleable.TickerView;

    public static final int[] Spinner = R.styleable.AppSpinner;

    private Styleable() {
    }
}
