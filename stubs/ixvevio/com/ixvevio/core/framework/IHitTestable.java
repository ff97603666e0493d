// Stand-in for the IxveVio charting library (outside code, not served by any registry): IHitTestable.
package com.ixvevio.core.framework;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public interface IHitTestable {
    boolean getBoundsRelativeTo(Rect rectOut, IHitTestable relativeTo);
    boolean getBoundsRelativeTo(RectF rectOut, IHitTestable relativeTo);
    boolean isPointWithinBounds(float x, float y);
    boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo);
    boolean translatePoint(PointF point, IHitTestable relativeTo);
    View getView();
}
