// Stand-in for the IxveVio charting library (outside code, not served by any registry): IAxisCore.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.data.model.IRange;

public interface IAxisCore extends IAttachable, IInvalidatableElement, ISuspendable, IThemeable {
    String getAxisId();
    void setAxisId(String axisId);
    boolean isXAxis();
    void setIsXAxis(boolean isXAxis);
    IRange getVisibleRange();
    void setVisibleRange(IRange visibleRange);
    IRange getMaximumRange();
    IRange getDefaultNonZeroRange();
    void animateVisibleRangeTo(IRange range, long durationMillis);
    void zoomExtents();
    void zoomExtents(long durationMillis);
    IRange<Double> getGrowBy();
    void setGrowBy(IRange<Double> growBy);
    AutoRange getAutoRange();
    void setAutoRange(AutoRange autoRange);
    ICoordinateCalculator getCurrentCoordinateCalculator();
    float getCoordinate(Comparable dataValue);
    Comparable getDataValue(float pixelCoordinate);
    IServiceContainer getServices();
    void invalidateElement(boolean refreshMeasurements);
    void onDataRangeChanged();
    void setVisibleRangeChangeListener(VisibleRangeChangeListener listener);
    void setDataRangeChangeListener(DataRangeChangeListener listener);
    String getTextFormatting();
    void setTextFormatting(String textFormatting);
    String getCursorTextFormatting();
    ILabelProvider getLabelProvider();
    void setLabelProvider(ILabelProvider labelProvider);
}
