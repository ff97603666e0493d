/*
 * A numeric price axis for the trading chart that never auto-ranges and works out its own Y
 * extent. The min and max given to the constructor become grow-by margins, and an
 * AxisRangeAnimator runs the animated range changes. YRangeHelper builds the range by joining the
 * Y ranges of the visible series bound to this axis, each measured against its X coordinate
 * calculator. It then applies the margins and falls back to the visible or default range when
 * nothing is defined. An optional SizeChangeListener is told about every size change after the
 * base view has handled it.
 */
package com.solritra.broker.modules.trading.charts.axes;

import android.content.Context;

import com.solritra.broker.modules.trading.charts.animation.AxisRangeAnimator;
import com.solritra.broker.ui.Fonts;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.charting.visuals.axes.rangeCalculators.RangeCalculationHelperBase;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.drawing.common.FontStyle;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class PriceAxis extends NumericAxis {
    /**
     * Bound to this axis, it carries out the animated branch of animateVisibleRangeTo, and its
     * isAnimating state decides whether a new request retargets or starts an animation.
     */
    private final AxisRangeAnimator animator;
    private SizeChangeListener listener;

    public PriceAxis(Context context, double max, double min) {
        super(context);
        animator = new AxisRangeAnimator(this);
        // With auto-range off, the visible range changes only through animateVisibleRangeTo or
        // direct setters, while YRangeHelper still supplies the data extent.
        setAutoRange(AutoRange.Never);
        setDrawLabels(true);
        setDrawMajorBands(false);
        setDrawMajorGridLines(true);
        setDrawMinorGridLines(false);
        setDrawMajorTicks(true);
        setDrawMinorTicks(false);
        setMinimalZoomConstrain(0.0000001);
        setTickLabelStyle(new FontStyle(Fonts.getTypeface(getContext().getAssets(), Fonts.FontWeight.LIGHT), ViewUtils.dpToPx(11f), ViewUtils.getColor(getContext(), R.color.colorSpinnerToolbarSubTitle)));
        // The margin order is (min, max): the lower margin gets the constructor's min and the
        // upper gets max, even though the parameters are declared max first.
        setGrowBy(new DoubleRange(min, max));
        setRangeCalculationHelper(new YRangeHelper());
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void animateVisibleRangeTo(IRange newRange, long durationMillis) {
        // If an animation is running, any request, instant or not, only moves its target, so the
        // range moves smoothly toward the latest value and never jumps mid-animation. With no
        // animation running, a zero duration writes the range directly and any other duration
        // starts an animation.
        if (durationMillis == 0) {
            if (animator.isAnimating()) {
                animator.updateTargetRange(newRange);
            } else {
                getVisibleRange().setMinMaxDouble(newRange.getMinAsDouble(), newRange.getMaxAsDouble());
            }
        } else {
            if (animator.isAnimating()) {
                animator.updateTargetRange(newRange);
            } else {
                animator.animate(newRange, durationMillis);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface SizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Replaces the axis's range calculation. The shared maximumRange is both the running result
     * and the return value, so each call resets it to NaN first.
     */
    private class YRangeHelper extends RangeCalculationHelperBase<Double> {
        YRangeHelper() {
            super(new DoubleRange(), new DoubleRange(), GenericMathFactory.DOUBLE_MATH);
        }

        @Override
        public IRange<Double> getWindowedYRange(Map<String, ICoordinateCalculator> xCalculators) {
            maximumRange.setMinMaxDouble(Double.NaN, Double.NaN);

            IIxveVioSurface surface = parentSurface;
            if (surface != null) {
                // Reading the series inside UpdateSuspender.using holds off surface redraws while
                // the range is being gathered.
                UpdateSuspender.using(surface, () -> {
                    ArrayList<IRenderableSeries> renderableSeries = parentSurface.getRenderableSeries();

                    if (!ListUtil.isNullOrEmpty(renderableSeries)) {
                        String axisId = axis.getAxisId();
                        for (int i = 0, count = renderableSeries.size(); i < count; i++) {
                            IRenderableSeries rs = renderableSeries.get(i);
                            IDataSeries<?, ?> dataSeries = rs.getDataSeries();
                            // A series counts only if it is bound to this axis by id, is visible,
                            // and has a data series holding values. Anything else is skipped.
                            if (!Objects.equals(rs.getYAxisId(), axisId) || !rs.getIsVisible() || dataSeries == null || !dataSeries.getHasValues())
                                continue;

                            String xAxisId = rs.getXAxisId();

                            ICoordinateCalculator xCalc;
                            // A calculator passed in for the series' X axis id is used first.
                            // Otherwise the series' own X axis, or the surface axis found by that
                            // id, gives its current calculator. A null calculator skips the
                            // series.
                            if (xCalculators != null && xCalculators.containsKey(xAxisId)) {
                                xCalc = xCalculators.get(xAxisId);
                            } else {
                                IAxisCore xAxis = rs.getXAxis();
                                if (xAxis == null) {
                                    xAxis = parentSurface.getXAxes().getAxisById(rs.getXAxisId(), true);
                                }

                                xCalc = xAxis.getCurrentCoordinateCalculator();
                            }

                            if (xCalc == null) continue;

                            IRange yRange = rs.getYRange(xCalc, false);
                            if (yRange == null || !yRange.getIsDefined()) continue;
                            Double min = math.fromDouble(yRange.getMinAsDouble());
                            Double max = math.fromDouble(yRange.getMaxAsDouble());
                            // The first defined series range sets min and max, and later ones
                            // widen it. Series ranges of [1.10, 1.20] and [1.15, 1.25] give [1.10,
                            // 1.25].
                            if (maximumRange.getIsDefined()) {
                                maximumRange.union(min, max);
                            } else {
                                maximumRange.setMinMax(min, max);
                            }
                        }
                        // A range where min equals max is widened by the base coercion before the
                        // margins are applied, so the axis never gets a zero span.
                        if (maximumRange.getIsZero()) {
                            coerceZeroRange(maximumRange);
                        }

                        IRange<Double> growBy = axis.getGrowBy();
                        if (growBy != null) {
                            maximumRange.growBy(growBy.getMin(), growBy.getMax());
                        }
                    }
                });
            }

            // When no series gave a defined range, the axis's current visible range is used, or
            // its default non-zero range if that is undefined too.
            if (!maximumRange.getIsDefined()) {
                IRange axisVisibleRange = axis.getVisibleRange();
                if (!axisVisibleRange.getIsDefined()) {
                    axisVisibleRange = axis.getDefaultNonZeroRange();
                }
                maximumRange.setMinMaxDouble(axisVisibleRange.getMinAsDouble(), axisVisibleRange.getMaxAsDouble());
            }

            return maximumRange;
        }

        @Override
        protected void updateMaximumRange(boolean isLogarithmic) {
            maximumRange.setMinMaxDouble(Double.NaN, Double.NaN);

            // need to take renderable series Y range into account
            IIxveVioSurface surface = parentSurface;
            if (surface != null && !ListUtil.isNullOrEmpty(surface.getRenderableSeries())) {
                // The return value is not needed: getWindowedYRange fills maximumRange in place,
                // passing null so that each series uses its X axis's current calculator.
                getWindowedYRange(null);
            }

            if (!maximumRange.getIsDefined()) {
                IRange axisVisibleRange = axis.getVisibleRange();
                if (!axisVisibleRange.getIsDefined()) {
                    axisVisibleRange = axis.getDefaultNonZeroRange();
                }
                maximumRange.setMinMaxDouble(axisVisibleRange.getMinAsDouble(), axisVisibleRange.getMaxAsDouble());
            }
        }
    }
}
