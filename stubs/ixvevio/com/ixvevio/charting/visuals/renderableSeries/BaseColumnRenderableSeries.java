// Stand-in for the IxveVio charting library (outside code, not served by any registry): BaseColumnRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

public abstract class BaseColumnRenderableSeries extends XyRenderableSeriesBase {
    protected final SmartProperty<BrushStyle> fillBrushStyleProperty = new SmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(Color.WHITE));
    protected final SmartProperty<TextureMappingMode> fillBrushMappingModeProperty = new SmartProperty<TextureMappingMode>(invalidateElementCallback, TextureMappingMode.PerPrimitive);

    protected BaseColumnRenderableSeries(XyRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    public final BrushStyle getFillBrushStyle() {
        return fillBrushStyleProperty.getValue();
    }

    public final TextureMappingMode getFillBrushMappingMode() {
        return fillBrushMappingModeProperty.getValue();
    }

}
