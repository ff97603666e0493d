/*
 * Draws a line series whose rendered points can be cut at an x cutoff so the line ends exactly
 * there. setCutoff stores the cutoff and a flag; each update pass then trims the library's
 * already-computed render data in place.
 */
package com.solritra.broker.modules.trading.charts.series;

import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IAssetManager2D;

public class TrimmedLineSeries extends FastLineRenderableSeries {
    private double cutoffX;
    private boolean trimEnabled;

    /**
     * With enable false the render data is left untouched and cutoffX is not read.
     */
    public void setCutoff(double x, boolean enable) {
        this.cutoffX = x;
        this.trimEnabled = enable;
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.internalUpdate(assetManager, renderPassState);
        if (trimEnabled) {
            XyRenderPassData currentRenderPassData = (XyRenderPassData)getCurrentRenderPassData();
            DoubleValues xValues = currentRenderPassData.xValues;
            double lastX =  Double.NaN;
            // Drops trailing x values beyond the cutoff, remembering the last one dropped; for x =
            // [1, 2, 3, 4] and cutoff 2.5 it removes 4, then 3, leaving lastX = 3.
            while (xValues.size() > 0 && xValues.get(xValues.size() - 1) > cutoffX) {
                lastX = xValues.get(xValues.size() - 1);
                xValues.remove(xValues.size() - 1);
            }
            // restore last deleted point
            if (!Double.isNaN(lastX)) {
                // Putting back the first point past the cutoff lets the final segment reach the
                // cutoff instead of stopping at x = 2.
                xValues.add(lastX);
            }
            // Removes from the end of the pixel and y arrays until they match the x values,
            // keeping all four arrays index-aligned.
            while (currentRenderPassData.xCoords.size() > xValues.size()) {
                int last = currentRenderPassData.xCoords.size() - 1;
                currentRenderPassData.xCoords.remove(last);
                currentRenderPassData.yValues.remove(last);
                currentRenderPassData.yCoords.remove(last);
            }
            if (xValues.size() == 0) {
                return;
            }
            // The last point is moved onto the cutoff in data and in pixels but keeps its own y
            // value; if every point was already at or before the cutoff, the last one is still
            // moved right to it.
            xValues.set(xValues.size() - 1, cutoffX);
            FloatValues xCoords = currentRenderPassData.xCoords;
            xCoords.set(xCoords.size() - 1, currentRenderPassData.getXCoordinateCalculator().getCoordinate(cutoffX));
        }
    }
}
