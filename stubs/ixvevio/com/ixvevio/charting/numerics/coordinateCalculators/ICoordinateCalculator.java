// Stand-in for the IxveVio charting library (outside code, not served by any registry): ICoordinateCalculator.
package com.ixvevio.charting.numerics.coordinateCalculators;

public interface ICoordinateCalculator {
    float getCoordinate(double dataValue);
    double getDataValue(float pixelCoordinate);
    boolean isHorizontalAxisCalculator();
    boolean isCategoryAxisCalculator();
    int getCoordinatesOffset();
    int getViewportDimension();
    double getVisibleMin();
    double getVisibleMax();
}
