// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRangeCalculationHelper.
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.data.model.IRange;
import java.util.Map;

public interface IRangeCalculationHelper<T extends Comparable<T>> extends IAttachable {
    IRange<T> getDataRange(boolean verifyCategories);
    IRange<T> getMaximumRange(boolean verifyCategories);
    IRange<T> getWindowedYRange(Map<String, ICoordinateCalculator> xCalculators);
    void onDataRangeChanged();
}
