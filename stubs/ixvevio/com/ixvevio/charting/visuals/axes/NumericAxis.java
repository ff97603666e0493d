// Stand-in for the IxveVio charting library (outside code, not served by any registry): NumericAxis.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.RangeCalculationHelperBase;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.numerics.math.GenericMathFactory;

public class NumericAxis extends AxisBase<Double> {
    public NumericAxis(Context context) {
        super(new DoubleRange(), new AxisModifierSurface(context));
        setRangeCalculationHelper(new RangeCalculationHelperBase<Double>(new DoubleRange(), new DoubleRange(), GenericMathFactory.DOUBLE_MATH));
        setLabelProvider(new NumericLabelProvider());
    }
}
