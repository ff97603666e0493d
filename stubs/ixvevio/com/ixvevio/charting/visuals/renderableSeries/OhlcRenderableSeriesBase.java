// Stand-in for the IxveVio charting library (outside code, not served by any registry): OhlcRenderableSeriesBase.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IOhlcDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

/** A series over open/high/low/close data, with pens for rising and falling bars. */
public abstract class OhlcRenderableSeriesBase extends BaseRenderableSeries {
    protected final SmartProperty<PenStyle> strokeUpStyleProperty = new SmartProperty<PenStyle>(invalidateElementCallback, SolidPenStyle.DEFAULT_PEN_STYLE);
    protected final SmartProperty<PenStyle> strokeDownStyleProperty = new SmartProperty<PenStyle>(invalidateElementCallback, SolidPenStyle.DEFAULT_PEN_STYLE);

    protected OhlcRenderableSeriesBase(OhlcRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    public final void setStrokeUpStyle(PenStyle style) {
        strokeUpStyleProperty.setStrongValue(style);
    }

    public final void setStrokeDownStyle(PenStyle style) {
        strokeDownStyleProperty.setStrongValue(style);
    }

    @Override
    protected void internalUpdateRenderPassData(ISeriesRenderPassData renderPassData, IDataSeries<?, ?> dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory) throws Exception {
        final OhlcRenderPassData data = (OhlcRenderPassData) renderPassData;
        final IOhlcDataSeriesValues<?, ?> values = (IOhlcDataSeriesValues<?, ?>) dataSeries;
        final int count = dataSeries.getCount();
        values.getXValues().getDoubleValues(data.xValues, 0, count);
        values.getOpenValues().getDoubleValues(data.openValues, 0, count);
        values.getHighValues().getDoubleValues(data.highValues, 0, count);
        values.getLowValues().getDoubleValues(data.lowValues, 0, count);
        values.getCloseValues().getDoubleValues(data.closeValues, 0, count);
        data.updateCoordinates();
    }

    @Override
    protected boolean isOfValidType(IDataSeries dataSeries) {
        return dataSeries instanceof IOhlcDataSeriesValues;
    }
}
