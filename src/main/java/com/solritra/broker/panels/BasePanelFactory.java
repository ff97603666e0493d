package com.solritra.broker.panels;

import android.widget.LinearLayout;

public abstract class BasePanelFactory implements PanelFactory {
    protected final LinearLayout.LayoutParams createLayoutParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        return new LinearLayout.LayoutParams(-1, -2);
    }
}
