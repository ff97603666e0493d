// Stand-in for the IxveVio charting library (outside code, not served by any registry): IXDataSeriesValues.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.numerics.math.IMath;

public interface IXDataSeriesValues<TX> {
    ISmartList<TX> getXValues();
    IMath<TX> getXMath();
}
