// Stand-in for the IxveVio charting library (outside code, not served by any registry): FlippedLogarithmicCoordinateCalculator.
package com.ixvevio.charting.numerics.coordinateCalculators;

final class FlippedLogarithmicCoordinateCalculator extends LogarithmicCoordinateCalculator {
    FlippedLogarithmicCoordinateCalculator(int viewportDimension, double min, double max, double logarithmBase, boolean isXAxis, boolean isHorizontal, boolean flipCoordinates, int offset) {
        super(viewportDimension, min, max, logarithmBase, isXAxis, isHorizontal, flipCoordinates, offset, true);
    }
}
