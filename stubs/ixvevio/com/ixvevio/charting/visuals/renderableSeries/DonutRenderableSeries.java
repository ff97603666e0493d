// Stand-in for the IxveVio charting library (outside code, not served by any registry): DonutRenderableSeries.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitProvider;

/** A pie series with a hole; the stand-in draws nothing. */
public class DonutRenderableSeries extends PieDonutRenderableSeriesBase {
    public DonutRenderableSeries() {
        super(new PieRenderPassData(), new PieHitProvider());
    }

    @Override
    protected void internalDraw(Canvas canvas, IPieDonutRenderPassData renderPassData) {
    }
}
