// Stand-in for the IxveVio charting library (outside code, not served by any registry): LogarithmicCoordinateCalculator.
package com.ixvevio.charting.numerics.coordinateCalculators;

class LogarithmicCoordinateCalculator extends CoordinateCalculatorBase {
    private final double logarithmBase;

    LogarithmicCoordinateCalculator(int viewportDimension, double min, double max, double logarithmBase, boolean isXAxis, boolean isHorizontal, boolean flipCoordinates, int offset) {
        this(viewportDimension, min, max, logarithmBase, isXAxis, isHorizontal, flipCoordinates, offset, false);
    }

    LogarithmicCoordinateCalculator(int viewportDimension, double min, double max, double logarithmBase, boolean isXAxis, boolean isHorizontal, boolean flipCoordinates, int offset, boolean isFlipped) {
        super(viewportDimension, min, max, isXAxis, isHorizontal, flipCoordinates, offset, isFlipped);
        this.logarithmBase = logarithmBase;
    }

    @Override
    protected double toLinear(double value) {
        return Math.log(value) / Math.log(logarithmBase);
    }

    @Override
    protected double fromLinear(double value) {
        return Math.pow(logarithmBase, value);
    }
}
