// Stand-in for the IxveVio charting library (outside code, not served by any registry): CoordinateCalculatorBase.
package com.ixvevio.charting.numerics.coordinateCalculators;

/** Maps data values linearly onto [0, viewportDimension); "flipped" runs min to max with the pixels. */
abstract class CoordinateCalculatorBase implements ICoordinateCalculator {
    protected final int viewportDimension;
    protected final double min, max;
    protected final boolean isXAxis, isHorizontal, flipCoordinates, isFlipped;
    protected final int offset;

    CoordinateCalculatorBase(int viewportDimension, double min, double max, boolean isXAxis, boolean isHorizontal, boolean flipCoordinates, int offset, boolean isFlipped) {
        this.viewportDimension = viewportDimension;
        this.min = min;
        this.max = max;
        this.isXAxis = isXAxis;
        this.isHorizontal = isHorizontal;
        this.flipCoordinates = flipCoordinates;
        this.offset = offset;
        this.isFlipped = isFlipped;
    }

    protected double toLinear(double value) {
        return value;
    }

    protected double fromLinear(double value) {
        return value;
    }

    @Override
    public float getCoordinate(double dataValue) {
        final double a = toLinear(min), b = toLinear(max);
        if (b == a) return 0;
        final double fraction = (toLinear(dataValue) - a) / (b - a);
        return (float) ((isFlipped ? fraction : 1 - fraction) * viewportDimension);
    }

    @Override
    public double getDataValue(float pixelCoordinate) {
        final double a = toLinear(min), b = toLinear(max);
        if (viewportDimension == 0) return min;
        final double fraction = pixelCoordinate / (double) viewportDimension;
        return fromLinear(a + (isFlipped ? fraction : 1 - fraction) * (b - a));
    }

    @Override
    public final boolean isHorizontalAxisCalculator() {
        return isHorizontal;
    }

    @Override
    public boolean isCategoryAxisCalculator() {
        return false;
    }

    @Override
    public final int getCoordinatesOffset() {
        return offset;
    }

    @Override
    public final int getViewportDimension() {
        return viewportDimension;
    }

    @Override
    public final double getVisibleMin() {
        return min;
    }

    @Override
    public final double getVisibleMax() {
        return max;
    }
}
