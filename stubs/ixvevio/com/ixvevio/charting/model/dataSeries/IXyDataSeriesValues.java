// Stand-in for the IxveVio charting library (outside code, not served by any registry): IXyDataSeriesValues.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;

public interface IXyDataSeriesValues<TX, TY> extends IXDataSeriesValues<TX> {
    ISciList<TY> getYValues();
}
