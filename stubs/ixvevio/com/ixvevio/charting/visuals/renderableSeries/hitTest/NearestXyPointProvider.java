// Stand-in for the IxveVio charting library (outside code, not served by any registry): NearestXyPointProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.drawing.utility.PointUtil;

/** Finds the point of the render pass data nearest to the hit point. */
public class NearestXyPointProvider extends SeriesProviderBase<IRenderableSeries> implements INearestPointProvider {
    public NearestXyPointProvider() {
        super(IRenderableSeries.class);
    }

    private static FloatValues yCoordsOf(ISeriesRenderPassData data) {
        if (data instanceof XyRenderPassData) return ((XyRenderPassData) data).yCoords;
        if (data instanceof OhlcRenderPassData) return ((OhlcRenderPassData) data).closeCoords;
        return null;
    }

    @Override
    public void setNearestPoint2D(HitTestInfo info, float x, float y, float hitTestRadius) {
        final ISeriesRenderPassData data = renderableSeries.getCurrentRenderPassData();
        final FloatValues yCoords = yCoordsOf(data);
        if (!(data instanceof XSeriesRenderPassData) || yCoords == null) return;
        final XSeriesRenderPassData xData = (XSeriesRenderPassData) data;
        final int index = HitTestHelper.findClosestIndex(xData.xCoords, yCoords, xData.isSortedAscending, x, y, hitTestRadius);
        if (index >= 0) HitTestHelper.setHitInfo(info, x, y, PointUtil.distance(x, y, xData.xCoords.get(index), yCoords.get(index)), xData, index);
    }

    @Override
    public void setNearestHorizontalPointResult(HitTestInfo info, float x, float y) {
        final ISeriesRenderPassData data = renderableSeries.getCurrentRenderPassData();
        if (!(data instanceof XSeriesRenderPassData)) return;
        final XSeriesRenderPassData xData = (XSeriesRenderPassData) data;
        if (xData.xCoords.size() == 0) return;
        final int index = SciListUtil.instance().findIndex(xData.xCoords.getItemsArray(), 0, xData.xCoords.size(), xData.isSortedAscending, x, SearchMode.Nearest);
        if (index >= 0) HitTestHelper.setHitInfo(info, x, y, Math.abs(xData.xCoords.get(index) - x), xData, index);
    }
}
