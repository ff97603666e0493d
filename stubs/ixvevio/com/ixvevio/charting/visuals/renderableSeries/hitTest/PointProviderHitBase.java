// Stand-in for the IxveVio charting library (outside code, not served by any registry): PointProviderHitBase.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

/** Marks a hit when the nearest point lies within a tolerance of the hit point. */
abstract class PointProviderHitBase extends SeriesProviderBase<IRenderableSeries> implements IHitProvider {
    PointProviderHitBase() {
        super(IRenderableSeries.class);
    }

    protected float getTolerance() {
        return 30f;
    }

    @Override
    public void update2D(HitTestInfo info) {
        info.isHit = info.distance <= getTolerance();
        info.isWithinDataBounds = info.isHit;
    }

    @Override
    public void updateVertical(HitTestInfo info) {
        info.isHit = true;
        final ISeriesRenderPassData data = renderableSeries.getCurrentRenderPassData();
        info.isWithinDataBounds = HitTestHelper.isPointWithinXRange(info.hitTestPoint, renderableSeries, data);
    }
}
