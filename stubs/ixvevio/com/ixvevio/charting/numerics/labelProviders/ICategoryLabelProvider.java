// Stand-in for the IxveVio charting library (outside code, not served by any registry): ICategoryLabelProvider.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.ILabelProvider;
import com.ixvevio.data.numerics.SearchMode;
import java.util.Date;

public interface ICategoryLabelProvider extends ILabelProvider {
    double getBarTimeFrame();
    int transformDataToIndex(Date data);
    int transformDataToIndex(Date data, SearchMode searchMode);
    Date transformIndexToData(int index);
}
