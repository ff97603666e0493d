// Stand-in for the IxveVio charting library (outside code, not served by any registry): BasePointMarker.
package com.ixvevio.charting.visuals.pointmarkers;

import android.graphics.Color;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

/** A marker drawn at each data point of a series; subclasses draw it. */
public abstract class BasePointMarker implements IPointMarker {
    private PenStyle strokeStyle = SolidPenStyle.DEFAULT_PEN_STYLE;
    private BrushStyle fillStyle = new SolidBrushStyle(Color.WHITE);
    private int width = 10, height = 10;
    private IRenderableSeries renderableSeries;

    @Override
    public void attachTo(IServiceContainer services) {
        renderableSeries = services.getService(IRenderableSeries.class);
    }

    @Override
    public void detach() {
        renderableSeries = null;
    }

    @Override
    public boolean isAttached() {
        return renderableSeries != null;
    }

    @Override
    public void invalidateElement() {
        final IRenderableSeries series = renderableSeries;
        if (series != null) series.invalidateElement();
    }

    @Override
    public final PenStyle getStrokeStyle() {
        return strokeStyle;
    }

    @Override
    public final void setStrokeStyle(PenStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        invalidateElement();
    }

    @Override
    public final BrushStyle getFillStyle() {
        return fillStyle;
    }

    @Override
    public final void setFillStyle(BrushStyle fillStyle) {
        this.fillStyle = fillStyle;
        invalidateElement();
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final void setWidth(int width) {
        this.width = width;
        invalidateElement();
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final void setHeight(int height) {
        this.height = height;
        invalidateElement();
    }

    @Override
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        invalidateElement();
    }
}
