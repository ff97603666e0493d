// Stand-in for the IxveVio charting library (outside code, not served by any registry): RangeCalculationHelperBase.
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.math.IMath;
import java.util.Map;
import java.util.Objects;

/**
 * Works out an axis's data range and maximum range from the data series of the surface's
 * renderable series: X axes take the union of the series' X ranges, Y axes the union of the series'
 * Y ranges within the current X visible range. The axis's growBy is applied.
 */
public class RangeCalculationHelperBase<T extends Comparable<T>> implements IRangeCalculationHelper<T> {
    protected final IRange<T> dataRange;
    protected final IRange<T> maximumRange;
    protected final IMath<T> math;
    protected IAxis axis;
    protected IIxveVioSurface parentSurface;

    public RangeCalculationHelperBase(IRange<T> dataRange, IRange<T> maximumRange, IMath<T> math) {
        this.dataRange = dataRange;
        this.maximumRange = maximumRange;
        this.math = math;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        axis = services.getService(IAxis.class);
        parentSurface = services.getService(IIxveVioSurface.class);
    }

    @Override
    public void detach() {
        axis = null;
        parentSurface = null;
    }

    @Override
    public boolean isAttached() {
        return axis != null;
    }

    @Override
    public IRange<T> getDataRange(boolean verifyCategories) {
        updateDataRange();
        return dataRange;
    }

    @Override
    public IRange<T> getMaximumRange(boolean verifyCategories) {
        updateMaximumRange(false);
        return maximumRange;
    }

    @Override
    public void onDataRangeChanged() {
    }

    private void updateDataRange() {
        dataRange.setMinMaxDouble(Double.NaN, Double.NaN);
        final IIxveVioSurface surface = parentSurface;
        if (surface == null || axis == null) return;
        final String axisId = axis.getAxisId();
        final boolean isXAxis = axis.isXAxis();
        for (IRenderableSeries rs : surface.getRenderableSeries()) {
            if (!Objects.equals(isXAxis ? rs.getXAxisId() : rs.getYAxisId(), axisId) || !rs.hasDataSeries()) continue;
            final IDataSeries<?, ?> dataSeries = rs.getDataSeries();
            if (!dataSeries.getHasValues()) continue;
            final IRange range = isXAxis ? dataSeries.getXRange() : dataSeries.getYRange();
            unionWith(dataRange, range);
        }
    }

    private void unionWith(IRange<T> target, IRange range) {
        if (range == null || !range.getIsDefined()) return;
        final T min = math.fromDouble(range.getMinAsDouble());
        final T max = math.fromDouble(range.getMaxAsDouble());
        if (target.getIsDefined()) target.union(min, max);
        else target.setMinMax(min, max);
    }

    /** Fills maximumRange; falls back to the axis's visible or default range when there is no data. */
    protected void updateMaximumRange(boolean isLogarithmic) {
        maximumRange.setMinMaxDouble(Double.NaN, Double.NaN);
        if (axis != null) {
            if (axis.isXAxis()) {
                updateDataRange();
                if (dataRange.getIsDefined()) maximumRange.setMinMax(dataRange.getMin(), dataRange.getMax());
            } else {
                final IRange<T> windowed = getWindowedYRange(null);
                if (windowed != maximumRange && windowed != null && windowed.getIsDefined())
                    maximumRange.setMinMaxDouble(windowed.getMinAsDouble(), windowed.getMaxAsDouble());
            }
            if (maximumRange.getIsDefined()) {
                if (maximumRange.getIsZero()) coerceZeroRange(maximumRange);
                final IRange<Double> growBy = axis.getGrowBy();
                if (growBy != null && axis.isXAxis()) maximumRange.growBy(growBy.getMin(), growBy.getMax());
            } else {
                IRange visible = axis.getVisibleRange();
                if (visible == null || !visible.getIsDefined()) visible = axis.getDefaultNonZeroRange();
                maximumRange.setMinMaxDouble(visible.getMinAsDouble(), visible.getMaxAsDouble());
            }
        }
    }

    @Override
    public IRange<T> getWindowedYRange(Map<String, ICoordinateCalculator> xCalculators) {
        maximumRange.setMinMaxDouble(Double.NaN, Double.NaN);
        final IIxveVioSurface surface = parentSurface;
        if (surface == null || axis == null) return maximumRange;
        final String axisId = axis.getAxisId();
        for (IRenderableSeries rs : surface.getRenderableSeries()) {
            final IDataSeries<?, ?> dataSeries = rs.getDataSeries();
            if (!Objects.equals(rs.getYAxisId(), axisId) || !rs.getIsVisible() || dataSeries == null || !dataSeries.getHasValues()) continue;
            ICoordinateCalculator xCalc = xCalculators != null ? xCalculators.get(rs.getXAxisId()) : null;
            if (xCalc == null) {
                IAxisCore xAxis = rs.getXAxis();
                if (xAxis == null) xAxis = surface.getXAxes().getAxisById(rs.getXAxisId(), false);
                if (xAxis != null) xCalc = xAxis.getCurrentCoordinateCalculator();
            }
            if (xCalc == null) continue;
            unionWith(maximumRange, rs.getYRange(xCalc, false));
        }
        if (maximumRange.getIsDefined()) {
            if (maximumRange.getIsZero()) coerceZeroRange(maximumRange);
            final IRange<Double> growBy = axis.getGrowBy();
            if (growBy != null) maximumRange.growBy(growBy.getMin(), growBy.getMax());
        }
        return maximumRange;
    }

    /** Widens a zero-width range around its value. */
    protected void coerceZeroRange(IRange<T> range) {
        final double value = range.getMinAsDouble();
        final double delta = value == 0 ? 1 : Math.abs(value) * 0.01;
        range.setMinMaxDouble(value - delta, value + delta);
    }
}
