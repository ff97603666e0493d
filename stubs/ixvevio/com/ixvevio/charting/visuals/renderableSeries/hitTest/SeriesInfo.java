// Stand-in for the IxveVio charting library (outside code, not served by any registry): SeriesInfo.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;

/** What a tooltip or legend shows about a series. */
public class SeriesInfo<T extends IRenderableSeries> {
    public final T renderableSeries;
    public boolean isHit;
    public boolean isWithinDataBounds;
    public int seriesColor;

    public SeriesInfo(T renderableSeries) {
        this.renderableSeries = renderableSeries;
    }

    public T getRenderableSeries() {
        return renderableSeries;
    }

    public void update() {
        seriesColor = renderableSeries.getSeriesColor();
    }

    public void update(HitTestInfo hitTestInfo, boolean interpolate) {
        update();
        isHit = hitTestInfo.isHit;
        isWithinDataBounds = hitTestInfo.isWithinDataBounds;
    }

    public void clear() {
        isHit = false;
        isWithinDataBounds = false;
    }
}
