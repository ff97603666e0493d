// Stand-in for the IxveVio charting library (outside code, not served by any registry): DefaultPieChartSeriesInfoProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.core.IServiceContainer;

/** Gives pie tooltips; the stand-in shows none. */
public class DefaultPieChartSeriesInfoProvider implements IPieSeriesInfoProvider {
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
    public IPieSeriesTooltip getSeriesTooltip(Class<?> modifierType) {
        return null;
    }
}
