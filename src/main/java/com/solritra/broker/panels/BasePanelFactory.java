/*
 * Panel factory base that offers subclasses layout params filling the parent's width and wrapping
 * the content's height.
 */
package com.solritra.broker.panels;

import android.widget.LinearLayout;

public abstract class BasePanelFactory implements PanelFactory {
    protected final LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
