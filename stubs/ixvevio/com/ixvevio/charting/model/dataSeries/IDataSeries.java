// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDataSeries.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.data.model.IRange;

public interface IDataSeries<TX, TY> extends ISuspendable {
    int getCount();
    boolean getHasValues();
    IReadWriteLock getLock();
    IRange getXRange();
    IRange getYRange();
    IRange getWindowedYRange(ICoordinateCalculator xCoordinateCalculator, boolean localRange);
    boolean isDataSortedAscending();
    boolean isDataEvenlySpaced();
    void addObserver(IDataSeriesObserver observer);
    void removeObserver(IDataSeriesObserver observer);
    void clear();
}
