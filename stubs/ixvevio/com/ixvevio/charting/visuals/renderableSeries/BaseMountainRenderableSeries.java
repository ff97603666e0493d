// Stand-in for the IxveVio charting library (outside code, not served by any registry): BaseMountainRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;

/** A line with the area under it filled. */
public abstract class BaseMountainRenderableSeries extends XyRenderableSeriesBase {
    protected final SmartProperty<BrushStyle> areaStyleProperty = new SmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(Color.TRANSPARENT));
    private final boolean isDigitalLine = false;

    protected BaseMountainRenderableSeries(XyRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    public final BrushStyle getAreaStyle() {
        return areaStyleProperty.getValue();
    }

    public final void setAreaStyle(BrushStyle areaStyle) {
        areaStyleProperty.setStrongValue(areaStyle);
    }

    public final boolean isDigitalLine() {
        return isDigitalLine;
    }

}
