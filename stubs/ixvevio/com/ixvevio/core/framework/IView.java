// Stand-in for the IxveVio charting library (outside code, not served by any registry): IView.
package com.ixvevio.core.framework;

import android.view.View;

public interface IView extends IContextProvider {
    View getView();
    int getWidth();
    int getHeight();
}
