// Stand-in for the IxveVio charting library (outside code, not served by any registry): CategoryCoordinateCalculator.
package com.ixvevio.charting.numerics.coordinateCalculators;

final class CategoryCoordinateCalculator extends CoordinateCalculatorBase {
    CategoryCoordinateCalculator(int viewportDimension, double min, double max, boolean isHorizontal, int offset) {
        super(viewportDimension, min, max, true, isHorizontal, false, offset, true);
    }

    @Override
    public boolean isCategoryAxisCalculator() {
        return true;
    }
}
