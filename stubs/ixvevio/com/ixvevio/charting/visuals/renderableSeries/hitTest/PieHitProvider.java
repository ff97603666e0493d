// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.core.IServiceContainer;

/** Finds the segment under a point by its angle and distance from the pie centre. */
public class PieHitProvider implements IPieChartHitProvider {
    private IPieRenderableSeries series;

    @Override
    public void attachTo(IServiceContainer services) {
        series = services.getService(IPieRenderableSeries.class);
    }

    @Override
    public void detach() {
        series = null;
    }

    @Override
    public boolean isAttached() {
        return series != null;
    }

    @Override
    public void update(PieHitTestInfo info, float x, float y) {
        info.hitTestPoint.set(x, y);
        final IPieDonutRenderPassData data = series != null ? series.getCurrentRenderPassData() : null;
        if (!(data instanceof PieRenderPassData)) return;
        final PieRenderPassData pie = (PieRenderPassData) data;
        final float dx = x - pie.center.x, dy = y - pie.center.y;
        if (Math.sqrt(dx * dx + dy * dy) > pie.outerRadius) return;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        for (int i = 0; i < pie.segmentsStartAngles.size(); i++) {
            final double start = pie.segmentsStartAngles.get(i);
            final double a = ((angle - start) % 360 + 360) % 360;
            if (a <= pie.segmentsAngles.get(i)) {
                info.isHit = true;
                info.segmentIndex = i;
                info.hitRenderableSeries = series;
                return;
            }
        }
    }
}
