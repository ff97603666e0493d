// Stand-in for the IxveVio charting library (outside code, not served by any registry): ChartModifierSurface.
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Rect;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;

/** The view layer modifiers put their overlays on; it also serves as the renderable series area. */
class ChartModifierSurface extends CanvasViewContainer implements IChartModifierSurface, IRenderableSeriesArea {
    private final Rect layoutRect = new Rect();

    ChartModifierSurface(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRect.set(getLeft(), getTop(), getLeft() + w, getTop() + h);
    }

    @Override
    public void layoutArea(int left, int top, int right, int bottom) {
        layoutRect.set(left, top, right, bottom);
        layout(left, top, right, bottom);
    }

    @Override
    public int getLayoutWidth() {
        return layoutRect.width();
    }

    @Override
    public int getLayoutHeight() {
        return layoutRect.height();
    }

    @Override
    public Rect getLayoutRect() {
        return layoutRect;
    }
}
