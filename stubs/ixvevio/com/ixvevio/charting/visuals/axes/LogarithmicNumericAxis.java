// Stand-in for the IxveVio charting library (outside code, not served by any registry): LogarithmicNumericAxis.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;

public class LogarithmicNumericAxis extends NumericAxis {
    private final double logarithmicBase = 10d;

    public LogarithmicNumericAxis(Context context) {
        super(context);
    }

    public final double getLogarithmicBase() {
        return logarithmicBase;
    }

    @Override
    protected ICoordinateCalculator createCoordinateCalculator(AxisParams params, double min, double max) {
        return CoordinateCalculatorFactory.createLogarithmicCalculator(params, min, max, logarithmicBase);
    }
}
