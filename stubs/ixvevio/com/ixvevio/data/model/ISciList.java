// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISciList.
package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import java.util.List;

public interface ISciList<T> extends List<T> {
    void getDoubleValues(DoubleValues values, IntegerValues indexes);
    void getDoubleValues(DoubleValues values, int startIndex, int count);
}
