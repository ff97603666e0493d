// Stand-in for the IxveVio charting library (outside code, not served by any registry): FastCandlestickRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.OhlcHitProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.SolidBrushStyle;

/** Candlesticks, filled by direction; the stand-in draws nothing. */
public class FastCandlestickRenderableSeries extends OhlcRenderableSeriesBase {
    protected final SmartProperty<BrushStyle> fillUpBrushStyleProperty = new SmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(Color.WHITE));
    protected final SmartProperty<BrushStyle> fillDownBrushStyleProperty = new SmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(Color.WHITE));

    public FastCandlestickRenderableSeries() {
        super(new OhlcRenderPassData(), new OhlcHitProvider(), new NearestXyPointProvider());
    }

    public final void setFillUpBrushStyle(BrushStyle style) {
        fillUpBrushStyleProperty.setStrongValue(style);
    }

    public final void setFillDownBrushStyle(BrushStyle style) {
        fillDownBrushStyleProperty.setStrongValue(style);
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
    }
}
