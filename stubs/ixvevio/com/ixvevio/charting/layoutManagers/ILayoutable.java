// Stand-in for the IxveVio charting library (outside code, not served by any registry): ILayoutable.
package com.ixvevio.charting.layoutManagers;

import android.graphics.Rect;

public interface ILayoutable {
    void layoutArea(int left, int top, int right, int bottom);
    int getLayoutWidth();
    int getLayoutHeight();
    Rect getLayoutRect();
}
