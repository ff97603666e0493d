// Stand-in for the IxveVio charting library (outside code, not served by any registry): XyDataSeries.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.SciListFactory;

/** X/Y points kept in insertion order. */
public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBase<TX, TY> implements IXyDataSeriesValues<TX, TY> {
    private final ISciList<TY> yValues;

    public XyDataSeries(Class<TX> xType, Class<TY> yType) {
        super(xType, yType);
        yValues = SciListFactory.create(yType, 16);
    }

    @Override
    public final ISciList<TY> getYValues() {
        return yValues;
    }

    public void append(TX x, TY y) {
        beginWrite();
        try {
            xValues.add(x);
            yValues.add(y);
        } finally {
            endWrite();
        }
    }

    public void updateYAt(int index, TY y) {
        beginWrite();
        try {
            yValues.set(index, y);
        } finally {
            endWrite();
        }
    }

    public void updateXyAt(int index, TX x, TY y) {
        beginWrite();
        try {
            xValues.set(index, x);
            yValues.set(index, y);
        } finally {
            endWrite();
        }
    }

    @Override
    public void clear() {
        beginWrite();
        try {
            xValues.clear();
            yValues.clear();
        } finally {
            endWrite();
        }
    }

    @Override
    protected void includeY(int index, double[] minMax) {
        include(yMath.toDouble(yValues.get(index)), minMax);
    }
}
