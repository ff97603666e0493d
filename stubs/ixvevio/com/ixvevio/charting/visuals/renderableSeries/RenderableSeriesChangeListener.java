// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderableSeriesChangeListener.
package com.ixvevio.charting.visuals.renderableSeries;

public interface RenderableSeriesChangeListener {
    void onRenderableSeriesChanged(IRenderableSeries renderableSeries);
}
