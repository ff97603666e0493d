// Stand-in for the IxveVio charting library (outside code, not served by any registry): OhlcDataSeries.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.SciListFactory;

/** Open/high/low/close points kept in insertion order. */
public class OhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBase<TX, TY> implements IOhlcDataSeriesValues<TX, TY> {
    private final ISciList<TY> openValues, highValues, lowValues, closeValues;

    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) {
        super(xType, yType);
        openValues = SciListFactory.create(yType, 16);
        highValues = SciListFactory.create(yType, 16);
        lowValues = SciListFactory.create(yType, 16);
        closeValues = SciListFactory.create(yType, 16);
    }

    @Override
    public final ISciList<TY> getOpenValues() {
        return openValues;
    }

    @Override
    public final ISciList<TY> getHighValues() {
        return highValues;
    }

    @Override
    public final ISciList<TY> getLowValues() {
        return lowValues;
    }

    /** The Y values of an OHLC series are its close values (an XY series, such as a mountain, draws them). */
    @Override
    public final ISciList<TY> getYValues() {
        return getCloseValues();
    }

    @Override
    public final ISciList<TY> getCloseValues() {
        return closeValues;
    }

    public void append(TX x, TY open, TY high, TY low, TY close) {
        beginWrite();
        try {
            xValues.add(x);
            openValues.add(open);
            highValues.add(high);
            lowValues.add(low);
            closeValues.add(close);
        } finally {
            endWrite();
        }
    }

    public void insert(int index, TX x, TY open, TY high, TY low, TY close) {
        beginWrite();
        try {
            xValues.add(index, x);
            openValues.add(index, open);
            highValues.add(index, high);
            lowValues.add(index, low);
            closeValues.add(index, close);
        } finally {
            endWrite();
        }
    }

    public void update(int index, TY open, TY high, TY low, TY close) {
        beginWrite();
        try {
            openValues.set(index, open);
            highValues.set(index, high);
            lowValues.set(index, low);
            closeValues.set(index, close);
        } finally {
            endWrite();
        }
    }

    @Override
    public void clear() {
        beginWrite();
        try {
            xValues.clear();
            openValues.clear();
            highValues.clear();
            lowValues.clear();
            closeValues.clear();
        } finally {
            endWrite();
        }
    }

    @Override
    protected void includeY(int index, double[] minMax) {
        include(yMath.toDouble(lowValues.get(index)), minMax);
        include(yMath.toDouble(highValues.get(index)), minMax);
    }
}
