// Stand-in for the IxveVio charting library (outside code, not served by any registry): OhlcRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class OhlcRenderPassData extends XSeriesRenderPassData {
    public final DoubleValues openValues = new DoubleValues();
    public final DoubleValues highValues = new DoubleValues();
    public final DoubleValues lowValues = new DoubleValues();
    public final DoubleValues closeValues = new DoubleValues();
    public final FloatValues openCoords = new FloatValues();
    public final FloatValues highCoords = new FloatValues();
    public final FloatValues lowCoords = new FloatValues();
    public final FloatValues closeCoords = new FloatValues();

    @Override
    public void clear() {
        super.clear();
        openValues.clear();
        highValues.clear();
        lowValues.clear();
        closeValues.clear();
        openCoords.clear();
        highCoords.clear();
        lowCoords.clear();
        closeCoords.clear();
    }

    /** Fills the pixel coordinates from the values with the current calculators. */
    public void updateCoordinates() {
        final ICoordinateCalculator x = getXCoordinateCalculator(), y = getYCoordinateCalculator();
        xCoords.clear();
        indices.clear();
        openCoords.clear();
        highCoords.clear();
        lowCoords.clear();
        closeCoords.clear();
        for (int i = 0; i < xValues.size(); i++) {
            indices.add(i);
            xCoords.add(x.getCoordinate(xValues.get(i)));
            openCoords.add(y.getCoordinate(openValues.get(i)));
            highCoords.add(y.getCoordinate(highValues.get(i)));
            lowCoords.add(y.getCoordinate(lowValues.get(i)));
            closeCoords.add(y.getCoordinate(closeValues.get(i)));
        }
    }
}
