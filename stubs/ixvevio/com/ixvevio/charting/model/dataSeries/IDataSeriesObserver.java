// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDataSeriesObserver.
package com.ixvevio.charting.model.dataSeries;

public interface IDataSeriesObserver {
    void onDataSeriesChanged(IDataSeries<?, ?> dataSeries, int changeType);
}
