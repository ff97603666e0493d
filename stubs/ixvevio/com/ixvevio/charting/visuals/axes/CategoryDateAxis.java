// Stand-in for the IxveVio charting library (outside code, not served by any registry): CategoryDateAxis.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;

public class CategoryDateAxis extends CategoryAxisBase {
    public CategoryDateAxis(Context context) {
        super(context);
        setLabelProvider(new TradeChartAxisLabelProvider());
    }
}
