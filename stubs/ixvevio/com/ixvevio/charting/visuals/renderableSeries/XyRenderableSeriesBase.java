// Stand-in for the IxveVio charting library (outside code, not served by any registry): XyRenderableSeriesBase.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;

/** A series over X/Y data: its render pass data holds the visible points of the data series. */
public abstract class XyRenderableSeriesBase extends BaseRenderableSeries {
    protected XyRenderableSeriesBase(XyRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    protected void internalUpdateRenderPassData(ISeriesRenderPassData renderPassData, IDataSeries<?, ?> dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory) throws Exception {
        final XyRenderPassData data = (XyRenderPassData) renderPassData;
        final IXyDataSeriesValues<?, ?> values = (IXyDataSeriesValues<?, ?>) dataSeries;
        final ICoordinateCalculator xCalc = data.getXCoordinateCalculator();
        final ICoordinateCalculator yCalc = data.getYCoordinateCalculator();
        values.getXValues().getDoubleValues(data.xValues, 0, dataSeries.getCount());
        values.getYValues().getDoubleValues(data.yValues, 0, dataSeries.getCount());
        data.xCoords.clear();
        data.yCoords.clear();
        data.indices.clear();
        for (int i = 0; i < data.xValues.size(); i++) {
            data.indices.add(i);
            data.xCoords.add(xCalc.getCoordinate(data.xValues.get(i)));
            data.yCoords.add(yCalc.getCoordinate(data.yValues.get(i)));
        }
    }

    @Override
    protected boolean isOfValidType(IDataSeries dataSeries) {
        return dataSeries instanceof IXyDataSeriesValues;
    }
}
