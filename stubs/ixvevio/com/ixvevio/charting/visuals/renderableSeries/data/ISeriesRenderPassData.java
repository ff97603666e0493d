// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISeriesRenderPassData.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IDisposable;

public interface ISeriesRenderPassData extends IDisposable {
    IReadWriteLock getLock();
    void clear();
    boolean isValid();
    boolean isVerticalChart();
    ICoordinateCalculator getXCoordinateCalculator();
    ICoordinateCalculator getYCoordinateCalculator();
    Size getViewportSize();
    boolean isValidForUpdate(IDataSeries dataSeries, ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator);
    void onBeginDataUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize);
    void onEndDataUpdate(boolean isSortedAscending, boolean isEvenlySpaced);
    int pointsCount();
}
