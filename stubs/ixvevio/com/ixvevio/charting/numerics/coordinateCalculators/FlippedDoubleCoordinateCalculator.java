// Stand-in for the IxveVio charting library (outside code, not served by any registry): FlippedDoubleCoordinateCalculator.
package com.ixvevio.charting.numerics.coordinateCalculators;

final class FlippedDoubleCoordinateCalculator extends CoordinateCalculatorBase {
    FlippedDoubleCoordinateCalculator(int viewportDimension, double min, double max, boolean isXAxis, boolean isHorizontal, boolean flipCoordinates, int offset) {
        super(viewportDimension, min, max, isXAxis, isHorizontal, flipCoordinates, offset, true);
    }
}
