// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisModifierSurface.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IViewContainer;

public interface IAxisModifierSurface extends IViewContainer {
    void init(IAxis axis);
    Context getContext();
    View getView();
    boolean getBoundsRelativeTo(Rect rectOut, IHitTestable relativeTo);
    boolean getBoundsRelativeTo(RectF rectOut, IHitTestable relativeTo);
    boolean isPointWithinBounds(float x, float y);
    boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo);
    boolean translatePoint(PointF point, IHitTestable relativeTo);
    void layoutArea(int left, int top, int right, int bottom);
    void setVisibility(int visibility);
}
