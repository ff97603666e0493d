// Stand-in for the IxveVio charting library (outside code, not served by any registry): TradeChartAxisLabelProvider.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.numerics.math.IMath;

public class TradeChartAxisLabelProvider extends CategoryLabelProviderBase<CategoryDateAxis> {
    public TradeChartAxisLabelProvider() {
        super(CategoryDateAxis.class, new TradeChartAxisLabelFormatter());
    }

    /** The typical spacing of the category X values, in their own units. */
    @Override
    protected <TValue extends Comparable<TValue>> double updateBarTimeFrame(CategoryDateAxis axis, ISmartList<TValue> values, IMath<TValue> math) {
        if (values == null || math == null || values.size() < 2) return 0;
        return (math.toDouble(values.get(values.size() - 1)) - math.toDouble(values.get(0))) / (values.size() - 1);
    }
}
