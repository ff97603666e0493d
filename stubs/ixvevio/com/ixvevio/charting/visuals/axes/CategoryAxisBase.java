// Stand-in for the IxveVio charting library (outside code, not served by any registry): CategoryAxisBase.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.rangeCalculators.RangeCalculationHelperBase;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.numerics.math.GenericMathFactory;

public abstract class CategoryAxisBase extends AxisBase<Double> {
    protected CategoryAxisBase(Context context) {
        super(new DoubleRange(), new AxisModifierSurface(context));
        setRangeCalculationHelper(new RangeCalculationHelperBase<Double>(new DoubleRange(), new DoubleRange(), GenericMathFactory.DOUBLE_MATH));
    }

    @Override
    public boolean isCategoryAxis() {
        return true;
    }

    @Override
    protected ICoordinateCalculator createCoordinateCalculator(AxisParams params, double min, double max) {
        return CoordinateCalculatorFactory.createCategoryCalculator(params, min, max);
    }
}
