// Stand-in for the IxveVio charting library (outside code, not served by any registry): DataSeriesBase.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The X values of a data series and what all series share: a read/write lock, observers told of
 * each change (once, on resume, while updates are suspended), and X/Y ranges computed from the data.
 */
public abstract class DataSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>> implements IDataSeries<TX, TY>, IXDataSeriesValues<TX> {
    public static final int DATA_CHANGED = 1;

    protected final Class<TX> xType;
    protected final Class<TY> yType;
    protected final ISmartList<TX> xValues;
    protected final IMath<TX> xMath;
    protected final IMath<TY> yMath;
    private final ReadWriteLock lock = new ReadWriteLock();
    private final CopyOnWriteArrayList<IDataSeriesObserver> observers = new CopyOnWriteArrayList<>();
    private volatile boolean changedWhileSuspended;

    protected DataSeriesBase(Class<TX> xType, Class<TY> yType) {
        this.xType = xType;
        this.yType = yType;
        this.xValues = SciListFactory.createSmart(xType, 16);
        this.xMath = GenericMathFactory.create(xType);
        this.yMath = GenericMathFactory.create(yType);
    }

    @Override
    public final ISmartList<TX> getXValues() {
        return xValues;
    }

    @Override
    public final IMath<TX> getXMath() {
        return xMath;
    }

    @Override
    public final int getCount() {
        return xValues.size();
    }

    @Override
    public final boolean getHasValues() {
        return !xValues.isEmpty();
    }

    @Override
    public final IReadWriteLock getLock() {
        return lock;
    }

    @Override
    public final boolean isDataSortedAscending() {
        return xValues.isDataSortedAscending();
    }

    @Override
    public final boolean isDataEvenlySpaced() {
        return xValues.isDataEvenlySpaced();
    }

    public final TX getXMax() {
        final IRange<TX> range = getXRange();
        // An empty series reports the zero value of its X type (the epoch for dates).
        return range.getIsDefined() ? range.getMax() : xMath.fromDouble(0d);
    }

    @Override
    public final IRange<TX> getXRange() {
        final IRange<TX> range = RangeFactory.newRange(xType);
        lock.readLock();
        try {
            final int count = xValues.size();
            if (count == 0) return range;
            double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
            if (xValues.isDataSortedAscending()) {
                min = xMath.toDouble(xValues.get(0));
                max = xMath.toDouble(xValues.get(count - 1));
            } else {
                for (int i = 0; i < count; i++) {
                    final double x = xMath.toDouble(xValues.get(i));
                    if (x < min) min = x;
                    if (x > max) max = x;
                }
            }
            range.setMinMax(xMath.fromDouble(min), xMath.fromDouble(max));
            return range;
        } finally {
            lock.readUnlock();
        }
    }

    @Override
    public final IRange<TY> getYRange() {
        return yRangeWhere(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
    }

    /** The Y range of the points whose X lies in the calculator's visible range. */
    @Override
    public final IRange<TY> getWindowedYRange(ICoordinateCalculator xCoordinateCalculator, boolean localRange) {
        if (xCoordinateCalculator == null) return getYRange();
        if (xCoordinateCalculator.isCategoryAxisCalculator()) {
            final int count = getCount();
            final int first = (int) Math.max(0, Math.floor(xCoordinateCalculator.getVisibleMin()));
            final int last = (int) Math.min(count - 1, Math.ceil(xCoordinateCalculator.getVisibleMax()));
            return yRangeOfIndexes(first, last);
        }
        return yRangeWhere(xCoordinateCalculator.getVisibleMin(), xCoordinateCalculator.getVisibleMax());
    }

    private IRange<TY> yRangeWhere(double xMin, double xMax) {
        lock.readLock();
        try {
            int first = -1, last = -1;
            for (int i = 0, count = xValues.size(); i < count; i++) {
                final double x = xMath.toDouble(xValues.get(i));
                if (x >= xMin && x <= xMax) {
                    if (first < 0) first = i;
                    last = i;
                }
            }
            return yRangeOfIndexes(first, last);
        } finally {
            lock.readUnlock();
        }
    }

    private IRange<TY> yRangeOfIndexes(int first, int last) {
        final IRange<TY> range = RangeFactory.newRange(yType);
        final double[] minMax = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
        for (int i = Math.max(0, first); first >= 0 && i <= last; i++) includeY(i, minMax);
        if (minMax[0] <= minMax[1]) range.setMinMax(yMath.fromDouble(minMax[0]), yMath.fromDouble(minMax[1]));
        return range;
    }

    protected static void include(double value, double[] minMax) {
        if (Double.isNaN(value)) return;
        if (value < minMax[0]) minMax[0] = value;
        if (value > minMax[1]) minMax[1] = value;
    }

    /** Widens minMax by the Y value(s) at index. */
    protected abstract void includeY(int index, double[] minMax);

    @Override
    public final void addObserver(IDataSeriesObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public final void removeObserver(IDataSeriesObserver observer) {
        observers.remove(observer);
    }

    protected final void notifyDataChanged() {
        if (getIsSuspended()) {
            changedWhileSuspended = true;
            return;
        }
        for (IDataSeriesObserver observer : observers) observer.onDataSeriesChanged(this, DATA_CHANGED);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        if (changedWhileSuspended) {
            changedWhileSuspended = false;
            notifyDataChanged();
        }
    }

    protected final void beginWrite() {
        lock.writeLock();
    }

    protected final void endWrite() {
        lock.writeUnlock();
        notifyDataChanged();
    }
}
