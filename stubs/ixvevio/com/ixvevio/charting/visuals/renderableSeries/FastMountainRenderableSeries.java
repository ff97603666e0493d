// Stand-in for the IxveVio charting library (outside code, not served by any registry): FastMountainRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LineHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/** A mountain (area) series; the stand-in draws nothing. */
public class FastMountainRenderableSeries extends BaseMountainRenderableSeries {
    public FastMountainRenderableSeries() {
        super(new XyRenderPassData(), new LineHitProvider(), new NearestXyPointProvider());
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
    }
}
