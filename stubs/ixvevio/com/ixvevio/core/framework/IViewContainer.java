// Stand-in for the IxveVio charting library (outside code, not served by any registry): IViewContainer.
package com.ixvevio.core.framework;

import android.view.View;
import android.view.ViewGroup;

public interface IViewContainer {
    void safeAdd(View view);
    void safeAdd(View view, ViewGroup.LayoutParams layoutParams);
    void safeRemove(View view);
}
