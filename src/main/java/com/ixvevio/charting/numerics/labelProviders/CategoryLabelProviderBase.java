/*
 * Label provider for category axes, where an axis value is a point index rather than a data value.
 * update finds the first renderable series on the surface that uses this axis id, caches its X
 * values and X math, asks the subclass for the bar time frame and then runs the base update. The
 * conversions between dates, values and indices all read that cache, so they reflect the last
 * update. Until a series has been found, converting an index to a value returns the index itself.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.model.dataSeries.IXDataSeriesValues;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.CategoryAxisBase;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.math.IMath;

import java.util.Date;
import java.util.Objects;

public abstract class CategoryLabelProviderBase<T extends CategoryAxisBase> extends FormatterLabelProviderBase<T> implements ICategoryLabelProvider {
    /**
     * Raw types hold whatever X value list the series supplies. They are not cleared when a later
     * update finds no matching series.
     */
    private ISmartList values;
    private IMath math;
    private double barTimeFrame;

    @Override
    public final double getBarTimeFrame() {
        return barTimeFrame;
    }

    protected CategoryLabelProviderBase(final Class<T> axisType, final ILabelFormatter<T> labelFormatter) {
        super(axisType, labelFormatter);
    }

    protected abstract <TValue extends Comparable<TValue>> double updateBarTimeFrame(final T axis, final ISmartList<TValue> values, final IMath<TValue> math);

    @Override
    public final int transformDataToIndex(final Date data) {
        // Defaults to SearchMode.Nearest; the overload below lets the caller choose the mode.
        return transformDataToIndexInternal(data.getTime(), SearchMode.Nearest, values, math);
    }

    @Override
    public final int transformDataToIndex(final Date data, final SearchMode searchMode) {
        return transformDataToIndexInternal(data.getTime(), searchMode, values, math);
    }

    @Override
    public final Date transformIndexToData(final int index) {
        final double time = transformIndexToValue(index);
        // The double value is truncated to whole milliseconds for the Date.
        return new Date((long) time);
    }

    @Override
    public CharSequence formatLabel(final Comparable value) {
        // The axis passes an index, which is truncated to int and turned into its data value
        // before the formatter sees it.
        return super.formatLabel(transformIndexToValue((int) ComparableUtil.toDouble(value)));
    }

    @Override
    public CharSequence formatCursorLabel(final Comparable value) {
        return super.formatCursorLabel(transformIndexToValue((int) ComparableUtil.toDouble(value)));
    }

    private double transformIndexToValue(final int index) {
        return transformIndexToDataInternal(index, values, math);
    }

    protected <TDataValue extends Comparable<TDataValue>> int transformDataToIndexInternal(final double time, final SearchMode searchMode, final ISmartList<TDataValue> values, final IMath<TDataValue> math) {
        // The time is narrowed to the series' own value type so that findIndex compares values of
        // the same kind.
        TDataValue narrowValue = math.fromDouble(time);
        return values.findIndex(narrowValue, searchMode);
    }

    protected <TDataValue extends Comparable<TDataValue>> double transformIndexToDataInternal(final int index, final ISmartList<TDataValue> values, final IMath<TDataValue> math) {
        // Without series data the index itself is used as the value.
        if (values == null || math == null) {
            return index;
        }
        // Indices outside the data are clamped: with 5 values, -3 reads index 0 and 9 reads index
        // 4.
        final int constrainedIndex = (int) NumberUtil.constrain(index, 0, values.size() - 1);
        final TDataValue dataValue = values.get(constrainedIndex);
        return math.toDouble(dataValue);
    }

    @Override
    public void update() {
        updateFromSurface(axis);
        // Must run after updateFromSurface so that the subclass sees the freshly cached values and
        // math.
        this.barTimeFrame = updateBarTimeFrame(axis, values, math);

        super.update();
    }

    private void updateFromSurface(final T axis) {
        IIxveVioSurface surface = axis.getParentSurface();

        if (surface == null || surface.getRenderableSeries() == null) {
            return;
        }

        final String formatAxisId = axis.getAxisId();
        // Only the first series bound to this axis id is used, and Objects.equals also matches
        // when both ids are null.
        IRenderableSeries renderableSeries = ListUtil.firstOrDefault(surface.getRenderableSeries(), new Predicate<IRenderableSeries>() {
            public boolean isSameXAxis(IRenderableSeries item) {
                return Objects.equals(item.getXAxisId(), formatAxisId);
            }

            @Override
            public boolean select(final IRenderableSeries item) {
                return isSameXAxis(item);
            }
        });

        if (renderableSeries == null || !renderableSeries.hasDataSeries()) {
            return;
        }

        // The cast requires the data series of the matched series to implement IXDataSeriesValues.
        IXDataSeriesValues xDataSeries = (IXDataSeriesValues) renderableSeries.getDataSeries();
        values = xDataSeries.getXValues();
        math = xDataSeries.getXMath();
    }
}
