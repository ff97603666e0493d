// Stand-in for the IxveVio charting library (outside code, not served by any registry): IOhlcDataSeriesValues.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;

public interface IOhlcDataSeriesValues<TX, TY> extends IXyDataSeriesValues<TX, TY> {
    ISciList<TY> getOpenValues();
    ISciList<TY> getHighValues();
    ISciList<TY> getLowValues();
    ISciList<TY> getCloseValues();
}
