// Stand-in for the IxveVio charting library (outside code, not served by any registry): CoordinateInteractivityHelper.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.IRange;

/** Scrolls and zooms a range by pixel amounts measured with a coordinate calculator. */
public class CoordinateInteractivityHelper<T> implements IAxisInteractivityHelper {
    private final ICoordinateCalculator calculator;

    public CoordinateInteractivityHelper(ICoordinateCalculator calculator) {
        this.calculator = calculator;
    }

    private double valuePerPixel(IRange range) {
        final int dimension = calculator != null ? calculator.getViewportDimension() : 0;
        return dimension > 0 ? (range.getMaxAsDouble() - range.getMinAsDouble()) / dimension : 0;
    }

    @Override
    public void scroll(IRange range, float pixels) {
        final double delta = pixels * valuePerPixel(range);
        if (delta != 0) range.setMinMaxDouble(range.getMinAsDouble() - delta, range.getMaxAsDouble() - delta);
    }

    @Override
    public void zoom(IRange range, float zoomFactor, float pivotPoint) {
        final double min = range.getMinAsDouble(), max = range.getMaxAsDouble();
        final int dimension = calculator != null ? calculator.getViewportDimension() : 0;
        final double fraction = dimension > 0 ? pivotPoint / dimension : 0.5;
        final double span = max - min;
        range.setMinMaxDouble(min - span * zoomFactor * fraction, max + span * zoomFactor * (1 - fraction));
    }

    @Override
    public void zoomBy(IRange range, double minFraction, double maxFraction) {
        final double min = range.getMinAsDouble(), max = range.getMaxAsDouble();
        final double span = max - min;
        range.setMinMaxDouble(min - span * minFraction, max + span * maxFraction);
    }

    @Override
    public void clipRange(IRange range, IRange maximumRange, ClipMode clipMode) {
        if (maximumRange == null || !maximumRange.getIsDefined()) return;
        double min = range.getMinAsDouble(), max = range.getMaxAsDouble();
        final double limitMin = maximumRange.getMinAsDouble(), limitMax = maximumRange.getMaxAsDouble();
        if ((clipMode == ClipMode.ClipAtMin || clipMode == ClipMode.ClipAtExtents) && min < limitMin) min = limitMin;
        if ((clipMode == ClipMode.ClipAtMax || clipMode == ClipMode.ClipAtExtents) && max > limitMax) max = limitMax;
        if (clipMode == ClipMode.StretchAtExtents) {
            min = Math.max(min, limitMin);
            max = Math.min(max, limitMax);
        }
        range.setMinMaxDouble(min, max);
    }
}
