// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieRenderableSeriesChangeListener.
package com.ixvevio.charting.visuals.renderableSeries;

public interface PieRenderableSeriesChangeListener {
    void onRenderableSeriesChanged(IPieRenderableSeries renderableSeries);
}
