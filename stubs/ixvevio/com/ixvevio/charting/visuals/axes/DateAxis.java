// Stand-in for the IxveVio charting library (outside code, not served by any registry): DateAxis.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import com.ixvevio.charting.numerics.labelProviders.DateLabelProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.RangeCalculationHelperBase;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import java.util.Date;

public class DateAxis extends AxisBase<Date> {
    public DateAxis(Context context) {
        super(new DateRange(), new AxisModifierSurface(context));
        setRangeCalculationHelper(new RangeCalculationHelperBase<Date>(new DateRange(), new DateRange(), GenericMathFactory.DATE_MATH));
        setLabelProvider(new DateLabelProvider());
        // An axis shows a real date range from the start (the default non-zero one), never an empty one.
        setVisibleRange(getDefaultNonZeroRange());
    }

    @Override
    public IRange getDefaultNonZeroRange() {
        final long now = System.currentTimeMillis();
        return new DateRange(new Date(now - 86_400_000L), new Date(now));
    }
}
