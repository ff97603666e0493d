/*
 * Abstract trading chart surface that builds a time x axis, a price y axis, one price series
 * chosen by chart type, annotations, and gesture modifiers for pinch zoom, panning and double tap.
 * Gestures and axis range changes drive the presenter: they load quotes around the visible window,
 * switch time frames while auto zoom is on, and keep the window at a fixed distance from the
 * current quote through createdAtOffset. setPresenter must be called before any gesture,
 * setChartType or setTimeFrame, because those paths dereference the presenter. Subclasses supply
 * the price overlay, the visible range for a time frame and the data refresh. Range listeners
 * receive every x and y visible range change.
 */
package com.solritra.broker.modules.trading.charts;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.charts.annotations.AxisMarkerAnnotation;
import com.solritra.broker.modules.trading.charts.annotations.GlowAnnotation;
import com.solritra.broker.modules.trading.charts.annotations.LoadingAnnotation;
import com.solritra.broker.modules.trading.charts.axes.PriceAxis;
import com.solritra.broker.modules.trading.charts.axes.TimeAxis;
import com.solritra.broker.modules.trading.charts.series.CandlestickChartSeries;
import com.solritra.broker.modules.trading.charts.series.ChartSeriesListener;
import com.solritra.broker.modules.trading.charts.series.MountainChartSeries;
import com.solritra.broker.modules.trading.charts.series.OhlcChartSeries;
import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.candles.QuoteData;
import com.solritra.broker.ui.DateFormatter;
import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.modifiers.ModifierGroup;
import com.ixvevio.charting.modifiers.PinchZoomModifier;
import com.ixvevio.charting.modifiers.ZoomExtentsModifier;
import com.ixvevio.charting.modifiers.ZoomPanModifier;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.annotations.AnnotationBase;
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@SuppressWarnings("all")
public abstract class TradingChartBase extends IxveVioSurface {

    /**
     * x visible range changes arrive as DateRange and y visible range changes as DoubleRange, both
     * fired from the axis listeners set up in initialize.
     */
    public interface RangeListener {
        void onDateRangeChanged(DateRange dateRange);
        void onDoubleRangeChanged(DoubleRange doubleRange);
    }

    protected TimeAxis xAxis;
    protected PriceAxis yAxis;
    /**
     * Built by the subclass in createPriceOverlay, it receives y visible ranges, the y axis width,
     * viewport moves and the decimal precision.
     */
    protected AxisMarkerAnnotation overlay;

    /**
     * The one price series created by setChartType; each concrete type is also cast to
     * ChartSeriesListener to attach and detach the viewport listeners.
     */
    private BaseRenderableSeries currentSeries;

    protected ChartsFragmentPresenterBase presenter;
    /**
     * Filled in initialize with the overlay, trade and marker annotations; setChartType detaches
     * each of them from the old series and attaches each to the new one.
     */
    private final Set<ViewportListener> viewportListeners = new CopyOnWriteArraySet<>();
    /**
     * Starts true only so that setContentVisibility(false) at the end of initialize passes its
     * change check, which leaves the chart hidden until it is shown.
     */
    protected boolean contentVisible = true;

    protected HorizontalLineAnnotation horizontalLine;
    protected GlowAnnotation tradeAnnotation;
    private LoadingAnnotation markerAnnotation;

    /**
     * Set by each pinch, scroll and fling, and cleared by setTimeFrame, by a double tap, or by
     * onViewportMoved once it has fitted the y axis with the target date in view.
     */
    protected boolean needsFit = true;
    /**
     * True between the pan modifier's onDown and onUp; while it is set, onViewportMoved does
     * nothing.
     */
    protected boolean isDragging = false;

    private ChartType chartType;
    private final CopyOnWriteArraySet<RangeListener> rangeListeners = new CopyOnWriteArraySet<>();
    private ChartDateLabelProvider labelProvider;
    private DecimalFormat decimalFormat;
    /**
     * Milliseconds from the visible window's start to the current quote's time; onViewportMoved
     * uses it to keep that distance, and a value of 0 (the initial value) turns that off.
     */
    private long createdAtOffset;

    public TradingChartBase(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Returns the visible x span in ms, capped: a span wider than 67 five-minute periods is
     * replaced by 67 periods of the presenter's current time frame (with a one-minute frame, 67
     * minutes).
     */
    private long getVisibleDiff() {
        IRange<Date> visibleRange = xAxis.getVisibleRange();
        long visibleDiff = visibleRange.getDiff().getTime();
        long maxVisible = 67 * TimeFrame.FIVE_MINUTES.toMillis();
        if (visibleDiff > maxVisible) {
            visibleDiff = 67 * presenter.getTimeFrame().toMillis();
        }
        return visibleDiff;
    }

    /**
     * Counts visible periods of the current time frame, truncated; zooming in is allowed above 15,
     * so a 20-minute window on a one-minute frame (20) returns true.
     */
    private boolean canZoomIn() {
        IRange<Date> visibleRange = xAxis.getVisibleRange();
        long visibleDiff = (long) ((visibleRange.getMaxAsDouble() - visibleRange.getMinAsDouble())
                / presenter.getTimeFrame().toMillis());
        if (visibleDiff > 15) {
            return true;
        }
        return false;
    }

    /**
     * Zooming out is allowed below 70 visible periods; between 16 and 69 periods both this and
     * canZoomIn return true.
     */
    private boolean canZoomOut() {
        IRange<Date> visibleRange = xAxis.getVisibleRange();
        long visibleDiff = (long) ((visibleRange.getMaxAsDouble() - visibleRange.getMinAsDouble())
                / presenter.getTimeFrame().toMillis());
        if (visibleDiff < 70) {
            return true;
        }
        return false;
    }

    /**
     * The limit is 105 visible periods on the one-minute frame and 70 on the others, and the
     * five-minute frame never increases; for example, 80 fifteen-second periods exceed 70.
     */
    private boolean shouldIncreaseTimeFrame(TimeFrame currentTimeFrame) {
        IRange<Date> visibleRange = xAxis.getVisibleRange();
        double limit = (TimeFrame.ONE_MINUTE.equals(currentTimeFrame)) ? 105d : 70d;
        final double visible = (visibleRange.getMaxAsDouble() - visibleRange.getMinAsDouble()) / currentTimeFrame.toMillis();
        return currentTimeFrame != TimeFrame.FIVE_MINUTES && visible > limit;
    }

    /**
     * The smallest frame is one second for the mountain chart and five seconds for the other
     * types, so candle and bar charts never step down from five seconds; fewer than 15 visible
     * periods triggers a step down.
     */
    private boolean shouldDecreaseTimeFrame(TimeFrame currentTimeFrame) {
        final TimeFrame minimalTimeFrame = ChartType.MOUNTAIN == chartType ? TimeFrame.ONE_SECOND : TimeFrame.FIVE_SECONDS;
        IRange<Date> visibleRange = xAxis.getVisibleRange();
        final double visible = (visibleRange.getMaxAsDouble() - visibleRange.getMinAsDouble()) / currentTimeFrame.toMillis();
        return currentTimeFrame != minimalTimeFrame && visible < 15.0;
    }

    /**
     * Moves at most one step along 1s, 5s, 15s, 1m, 5m per call; the two checks cannot both hold
     * because 15 is below both limits.
     */
    private void adjustTimeFrameToZoom() {
        TimeFrame currentTimeFrame = presenter.getTimeFrame();
        if (shouldIncreaseTimeFrame(currentTimeFrame)) {
            // too many candles visible: switch to a larger time frame
            switch (currentTimeFrame) {
                case ONE_SECOND:
                    presenter.changeTimeFrame(TimeFrame.FIVE_SECONDS);
                    break;
                case FIVE_SECONDS:
                    presenter.changeTimeFrame(TimeFrame.FIFTEEN_SECONDS);
                    break;
                case FIFTEEN_SECONDS:
                    presenter.changeTimeFrame(TimeFrame.ONE_MINUTE);
                    break;
                case ONE_MINUTE:
                    presenter.changeTimeFrame(TimeFrame.FIVE_MINUTES);
                    break;
            }
        } else if (shouldDecreaseTimeFrame(currentTimeFrame)) {
            // too few candles visible: switch to a smaller time frame
            switch (currentTimeFrame) {
                case FIVE_SECONDS:
                    presenter.changeTimeFrame(TimeFrame.ONE_SECOND);
                    break;
                case FIFTEEN_SECONDS:
                    presenter.changeTimeFrame(TimeFrame.FIVE_SECONDS);
                    break;
                case ONE_MINUTE:
                    presenter.changeTimeFrame(TimeFrame.FIFTEEN_SECONDS);
                    break;
                case FIVE_MINUTES:
                    presenter.changeTimeFrame(TimeFrame.ONE_MINUTE);
                    break;
            }
        }
    }

    /**
     * Takes the window start plus half of getVisibleDiff, so when the span is capped the point is
     * not the true centre of the visible range.
     */
    private void loadQuotesAtCenter() {
        IRange<Date> range = xAxis.getVisibleRange();
        long windowAsDate = getVisibleDiff();
        Date start = range.getMin();
        Date middle = new Date(start.getTime() + (windowAsDate / 2));
        presenter.loadQuotesAt(middle);
    }

    protected abstract AxisMarkerAnnotation createPriceOverlay(Context context, HorizontalLineAnnotation horizontalLine);

    /**
     * Order matters: the axes and their listeners are set up first, then the annotations, the
     * overlay from the subclass, the viewport listeners and the gesture modifiers.
     */
    protected void initialize(Context context) {
        labelProvider = new ChartDateLabelProvider(new DateFormatter(context));
        decimalFormat = new DecimalFormat();

        setTheme(com.solritra.tournaments.R.style.SolritraChartStyle);
        xAxis = new TimeAxis(context);
        // Pads the x visible range by 10% of its width on each side.
        xAxis.setGrowBy(new DoubleRange(0.1D, 0.1D));
        xAxis.setLabelProvider(labelProvider);
        yAxis = new PriceAxis(context,0.3, 0.1);

        // Refits y whenever the y data range outgrows its visible range (see onAxisRangeChanged).
        yAxis.setDataRangeChangeListener(TradingChartBase.this::onAxisRangeChanged);

        // The overlay is updated before the range listeners are notified of the new y range.
        yAxis.setVisibleRangeChangeListener((axis, oldRange, newRange, isAnimating) -> {
            DoubleRange dRange = (DoubleRange) newRange;
            overlay.updateForRange(dRange);
            notifyDoubleRangeChanged(dRange);
        });

        // Copies the y axis width into the overlay's layout params; setLayoutParams is posted so
        // that it runs after the current layout pass instead of inside it.
        yAxis.setListener((first, top, right, bottom) -> {
            final CanvasLayout.LayoutParams params = (CanvasLayout.LayoutParams) overlay.getLayoutParams();

            params.width = yAxis.getLayoutWidth();

            overlay.post(() -> overlay.setLayoutParams(params));
        });

        // Each x range change notifies the listeners, loads quotes on the side the window moved
        // to, and re-records createdAtOffset.
        xAxis.setVisibleRangeChangeListener((axis, oldRange, newRange, isAnimating) -> {
            DateRange dRange = (DateRange) newRange;

            notifyDateRangeChanged(dRange);

            // A negative value means the new minimum is later than the old one: quotes after the
            // new maximum are loaded and the window is clamped by keepRangeAhead. An equal or
            // earlier minimum loads quotes before the new minimum.
            double direction = oldRange.getMinAsDouble() - newRange.getMinAsDouble();
            if (direction < 0) {
                presenter.loadQuotesFrom(dRange.getMax());

                keepRangeAhead(axis, newRange);

            } else {
                presenter.loadQuotesBefore(dRange.getMin());
            }
            updateCreatedAtOffset();

        });

        getXAxes().add(xAxis);
        getYAxes().add(yAxis);

        tradeAnnotation = new GlowAnnotation(context);
        markerAnnotation = new LoadingAnnotation(context);
        horizontalLine = new HorizontalLineAnnotation(context);

        // Created after the listeners are registered; the lambdas read the overlay field only when
        // they fire.
        overlay = createPriceOverlay(context, horizontalLine);

        addViewportListener(overlay);
        addViewportListener(tradeAnnotation);
        addViewportListener(markerAnnotation);

        // With auto zoom on, each pinch step may change the time frame and then zooms. Otherwise
        // zooming proceeds only inside the 15 to 70 visible-period band, and a blocked step is
        // passed to the presenter as a zoom event.
        PinchZoomModifier pinchZoom = new PinchZoomModifier() {
            @Override
            protected void performZoom(PointF pivotPoint, double xDelta, double yDelta) {
                needsFit = true;
                if (presenter.isChartAutoZoom()) {
                    // The time frame check runs before super.performZoom, so it judges the visible
                    // range from before this step.
                    adjustTimeFrameToZoom();
                    super.performZoom(pivotPoint, xDelta, yDelta);
                } else if (canZoomOut() && xDelta >= 0 && yDelta >= 0) {
                    super.performZoom(pivotPoint, xDelta, yDelta);
                } else if (canZoomIn() && xDelta < 0 && yDelta < 0) {
                    super.performZoom(pivotPoint, xDelta, yDelta);
                } else {
                    // Non-negative deltas are reported as ZOOM_OUT; any other combination,
                    // including mixed signs, is reported as ZOOM_IN.
                    presenter.handleZoomEvent((xDelta >= 0 && yDelta >= 0)
                            ? ZoomThrottle.ZoomEvent.ZOOM_OUT : ZoomThrottle.ZoomEvent.ZOOM_IN);
                }
                // Runs after every pinch step, whether or not the zoom was applied.
                loadQuotesAtCenter();
            }
        };
        pinchZoom.setReceiveHandledEvents(true);
        pinchZoom.setDirection(Direction2D.XDirection);

        // Panning is restricted to the x direction; its callbacks maintain isDragging and
        // needsFit.
        ZoomPanModifier panZoom = new ZoomPanModifier() {
            @Override
            public boolean onDown(MotionEvent e) {
                isDragging = true;
                return super.onDown(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                needsFit = true;

                // A fling with positive x velocity is consumed without scrolling while the
                // presenter's earliest quote is in view.
                if (velocityX > 0 && isEarliestQuoteVisible()) {
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                needsFit = true;
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // When the drag ends, the offset is recorded for the position the user left the window
            // at.
            @Override
            protected void onUp(MotionEvent e) {
                isDragging = false;
                updateCreatedAtOffset();
            }

        };
        panZoom.setReceiveHandledEvents(true);
        panZoom.setDirection(Direction2D.XDirection);
        // No x clipping, so panning is not held to the data extents; keepRangeAhead bounds the
        // later side.
        panZoom.setClipModeX(ClipMode.None);

        // Replaces zoom to extents: a double tap only asks the presenter for quotes at its current
        // date and clears needsFit, without changing the range directly.
        ZoomExtentsModifier zoomExtents = new ZoomExtentsModifier() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Date scrollDate = getCurrentTargetDate();
                presenter.loadQuotesAt(scrollDate);
                needsFit = false;
                return true;
            }
        };

        ModifierGroup mod = new ModifierGroup();
        mod.getChildModifiers().addAll(Arrays.asList(pinchZoom, panZoom, zoomExtents));
        getChartModifiers().add(mod);

        // Calls setContentVisibility(false) because contentVisible is still true, which hides the
        // series and removes the three annotations.
        setContentVisibility(!contentVisible);
    }

    public void addViewportListener(ViewportListener listener) {
        viewportListeners.add(listener);
    }

    /**
     * Calls zoomExtentsY when the axis's maximum range extends beyond its visible range on either
     * side.
     */
    public void onAxisRangeChanged(IAxisCore axis) {
        IRange wRange = axis.getMaximumRange();
        IRange vRange = axis.getVisibleRange();

        if (wRange.getMaxAsDouble() > vRange.getMaxAsDouble() ||
                wRange.getMinAsDouble() < vRange.getMinAsDouble()) {
            zoomExtentsY();
        }
    }

    /**
     * Ignored while dragging. Otherwise it fits y once the target date is visible, then keeps the
     * window start at createdAtOffset before start while the conditions below hold.
     */
    protected void onViewportMoved(long start, double wGap) {
        if (isDragging) return;

        // While the target date is off screen, only the overlay is updated (with redraw false) and
        // needsFit stays set, so the fit is retried on a later call.
        if (needsFit) {
            boolean inRange = isTargetDateVisible();

            if (!inRange) {
                overlay.onViewportChanged(start, wGap, false);
                return;
            }

            zoomExtentsY();
            needsFit = false;
        }

        Date nowDate = getCurrentTargetDate();
        IRange<Date> range = xAxis.getVisibleRange();
        final long visibleDiff = getVisibleDiff();
        double visibleLength = visibleDiff;
        // Threshold 20% of the visible span past the presenter's current date; the window counts
        // as visible only if its end is before this point.
        long minRange = (long) (nowDate.getTime() + 0.2 * visibleLength);

        // Idle means start lies more than 30% of the span past the window's minimum.
        boolean isIdle = start > (range.getMin().getTime() + visibleLength * 0.3D);
        boolean isVisible = range.getMax().getTime() < minRange;

        // Example: a span of 600,000 ms, an offset of 400,000 and start 10,000,000 give the range
        // 9,600,000 to 10,200,000, animated with a y fit.
        if (isVisible && isIdle && isTargetDateVisible() && createdAtOffset != 0) {
            Date min = new Date(start - createdAtOffset);
            Date max = new Date(start - createdAtOffset + visibleDiff);
            DateRange offsetRange = new DateRange(min, max);
            animateVisibleRange(offsetRange, true);
            return;
        }
        // When start is within the first 30% of the window, the offset is recorded again instead
        // of re-anchoring.
        if (!isIdle) {
            updateCreatedAtOffset();
        }
    }

    public boolean isTargetDateVisible() {
        Date target = getCurrentTargetDate();
        return xAxis.getVisibleRange().isValueWithinRange(target);
    }

    public void invalidateSeries() {
        UpdateSuspender.using(this, () -> {
            ArrayList<IRenderableSeries> renderableSeries = getRenderableSeries();

            if (renderableSeries != null) {
                for (IRenderableSeries series : renderableSeries) {
                    series.invalidateElement();
                }
            }
        });
    }

    /**
     * The contains check keeps an annotation from being added twice, so repeated showMarker calls
     * add the marker once.
     */
    public void addAnnotation(AnnotationBase annotation) {
        if (!getAnnotations().contains(annotation)) {
            UpdateSuspender.using(this, () -> getAnnotations().add(annotation));
        }
    }

    public void removeAnnotation(AnnotationBase annotation) {
        if (getAnnotations().contains(annotation)) {
            UpdateSuspender.using(this, () -> getAnnotations().remove(annotation));
        }
    }

    /**
     * Requires a presenter. chartType is stored before setTimeFrame runs, because setTimeFrame
     * casts the series according to it.
     */
    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
        // The old series is fully unhooked before any replacement is built: its detach callback
        // runs, each viewport listener is detached, and its data is cleared.
        if (currentSeries != null) {
            ChartSeriesListener oldSeries = (ChartSeriesListener) currentSeries;
            oldSeries.onDetach();
            for (ViewportListener viewport : viewportListeners) {
                oldSeries.detachIndicator(viewport);
            }
            currentSeries.setDataSeries(null);
            removeSeries(currentSeries);
        }

        Asset asset = presenter.getCurrentAsset();
        if (asset != null) {
            switch (chartType) {
                case CANDLE_STICK:
                case BAR:
                    if (chartType.equals(ChartType.CANDLE_STICK)) {
                        currentSeries = new CandlestickChartSeries(xAxis,
                                presenter.getQuoteStorage(),
                                getContext(),
                                presenter.getTimeFrame(),
                                asset.getRic());
                    } else {
                        currentSeries = new OhlcChartSeries(xAxis,
                                presenter.getQuoteStorage(),
                                getContext(),
                                presenter.getTimeFrame(),
                                asset.getRic());
                    }
                    // Candle and bar series move off the one-second frame, matching the
                    // five-second minimum in shouldDecreaseTimeFrame.
                    if (TimeFrame.ONE_SECOND.equals(presenter.getTimeFrame())) {
                        presenter.setTimeFrame(TimeFrame.FIVE_SECONDS);
                    }
                    break;
                case MOUNTAIN:
                    currentSeries = new MountainChartSeries(xAxis,
                            presenter.getQuoteStorage(),
                            getContext(),
                            presenter.getTimeFrame(),
                            asset.getRic());
                    break;
            }
            // Reads the frame again so the five-second change above is used.
            setTimeFrame(presenter.getTimeFrame());
        } else {
            // With no asset there is no new series, and the removed one is not put back.
            return;
        }

        // Viewport listeners are attached before the series is added to the surface.
        ChartSeriesListener newSeries = (ChartSeriesListener) currentSeries;
        for (ViewportListener viewport : viewportListeners) {
            newSeries.attachIndicator(viewport);
        }

        addSeries(currentSeries);
    }

    public void showMarker() {
        addAnnotation(markerAnnotation);
    }

    public void hideMarker() {
        removeAnnotation(markerAnnotation);
    }

    public void applyTimeFrame(TimeFrame timeFrame) {
        setTimeFrame(timeFrame);
    }

    /**
     * Only the first presenter is kept; later calls are ignored.
     */
    public void setPresenter(ChartsFragmentPresenterBase presenter) {
        if (this.presenter == null) {
            this.presenter = presenter;
        }
    }

    /**
     * The y axis pattern is rebuilt only when the digit count changes, with minimum and maximum
     * set equal for a fixed number of decimals; the overlay precision is set on every call.
     */
    public void setDecimalPlaces(int value, boolean chartCurrencyScale) {
        if (decimalFormat.getMinimumFractionDigits() != value) {
            decimalFormat.setMinimumFractionDigits(value);
            decimalFormat.setMaximumFractionDigits(value);
            yAxis.setTextFormatting(decimalFormat.toPattern());
        }
        overlay.setPrecision(value, chartCurrencyScale);
    }

    /**
     * Inserts at index 0, ahead of series added through addSeriesAll.
     */
    public void addSeries(BaseRenderableSeries series) {
        UpdateSuspender.using(this, () -> getRenderableSeries().add(0, series));
    }

    public void addSeriesAll(List<? extends XyRenderableSeriesBase> series) {
        UpdateSuspender.using(this, () -> getRenderableSeries().addAll(series));
    }

    private void removeSeries(BaseRenderableSeries series) {
        UpdateSuspender.using(this, () -> getRenderableSeries().remove(series));
    }

    public void removeSeriesAll(List<? extends XyRenderableSeriesBase> series) {
        UpdateSuspender.using(this, () -> getRenderableSeries().removeAll(series));
    }

    /**
     * Requires a series from setChartType. Binds the presenter's data for the frame, loads quotes
     * from the start of the subclass range, then animates there and clears needsFit.
     */
    public void setTimeFrame(TimeFrame timeFrame) {
        currentSeries.setDataSeries(presenter.getChartSeries(timeFrame));

        // Each cast must match the series type that setChartType built for the same chartType.
        switch (chartType) {
            case CANDLE_STICK:
                ((CandlestickChartSeries) currentSeries).setTimeFrame(timeFrame);
                break;
            case BAR:
                ((OhlcChartSeries) currentSeries).setTimeFrame(timeFrame);
                break;
            case MOUNTAIN:
                ((MountainChartSeries) currentSeries).setTimeFrame(timeFrame);
                break;
        }

        DateRange currentRange = getDateRangeFor(timeFrame);
        presenter.loadQuotesFrom(currentRange.getMin());
        animateVisibleRange(currentRange, true);
        needsFit = false;
    }

    /**
     * Posted to the UI thread. With fit, a 500 ms animation is followed by a y fit posted 500 ms
     * later so that the fit sees the final range; without fit, the range is set at once and y is
     * fitted directly.
     */
    protected void animateVisibleRange(DateRange dateRange, boolean fit) {
        Dispatcher.postOnUiThread(() -> {
            if (fit) {
                xAxis.animateVisibleRangeTo(dateRange, 500L);
                Dispatcher.postDelayedOnUiThread(TradingChartBase.this::zoomExtentsY, 500L);
            } else {
                xAxis.animateVisibleRangeTo(dateRange, 0L);
                zoomExtentsY();
            }
        });
    }

    protected abstract void refreshData();

    protected abstract DateRange getDateRangeFor(TimeFrame timeFrame);


    public void addRangeListener(RangeListener listener) {
        rangeListeners.add(listener);
    }

    public void removeRangeListener(RangeListener listener) {
        rangeListeners.remove(listener);
    }

    /**
     * The listener set is iterated from a copy-on-write snapshot, so a listener added or removed
     * during a notification takes effect from the next one.
     */
    private void notifyDateRangeChanged(DateRange dateRange) {
        synchronized (rangeListeners) {
            for (RangeListener listener : rangeListeners) {
                listener.onDateRangeChanged(dateRange);
            }
        }
    }

    private void notifyDoubleRangeChanged(DoubleRange doubleRange) {
        synchronized (rangeListeners) {
            for (RangeListener listener : rangeListeners) {
                listener.onDoubleRangeChanged(doubleRange);
            }
        }
    }

    /**
     * Returns the y range of the series data within the current x window, or null before any
     * series exists.
     */
    public IRange getYDataRange() {
        if (currentSeries != null) {
            return currentSeries.getDataSeries().getWindowedYRange(xAxis.getCurrentCoordinateCalculator(), false);
        }
        return null;
    }

    private void setSeriesVisibility(boolean visible) {
        for (IRenderableSeries serie : getRenderableSeries()) {
            serie.setIsVisible(visible);
        }
    }

    /**
     * Adds the three annotations without a contains check; setContentVisibility calls this only on
     * a real change, which prevents duplicates. The marker annotation is left to show and hide.
     */
    private void setAnnotationVisibility(boolean visible) {
        UpdateSuspender.using(this, () -> {
            if (visible) {
                Collections.addAll(getAnnotations(), overlay, horizontalLine, tradeAnnotation);
            } else {
                getAnnotations().remove(overlay);
                getAnnotations().remove(horizontalLine);
                getAnnotations().remove(tradeAnnotation);
            }
        });
    }

    /**
     * Acts only when the flag changes; showing also fits the y axis.
     */
    public void setContentVisibility(boolean visible) {
        if (contentVisible != visible) {
            contentVisible = visible;

            setSeriesVisibility(contentVisible);
            setAnnotationVisibility(contentVisible);

            if (contentVisible) {
                zoomExtentsY();
            }
        }
    }

    public Date getCurrentTargetDate() {
        return presenter.getCurrentDate();
    }

    /**
     * Returns false when the presenter has no earliest quote.
     */
    protected boolean isEarliestQuoteVisible() {
        QuoteData earliestQuote = presenter.getEarliestQuote();
        if (earliestQuote != null) {
            return xAxis.getVisibleRange()
                    .isValueWithinRange(earliestQuote.getCreatedAt());
        }
        return false;
    }

    /**
     * Centres a window of getVisibleDiff on date. If that window would end past the axis current
     * time T, it becomes T minus 80% of the span to T plus 20%; for a 600,000 ms span, that is
     * T-480,000 to T+120,000.
     */
    public void scrollToDate(Date date) {
        long diff = getVisibleDiff();

        Date min = new Date(date.getTime() - diff / 2);
        Date max = new Date(date.getTime() + diff / 2);
        long currentTime = xAxis.getCurrentTime().getTime();
        if (max.getTime() > currentTime) {
            long augmentation = (long) (diff * 0.2);
            min.setTime(currentTime - diff + augmentation);
            max.setTime(currentTime + augmentation);
        }

        DateRange range = new DateRange(min, max);
        animateVisibleRange(range, true);
    }

    /**
     * Caps the window end at the axis current time plus 20% of the span, keeping the width: for a
     * 600,000 ms span and current time T, the range becomes T-480,000 to T+120,000.
     */
    private void keepRangeAhead(IAxisCore axis, IRange newRange) {
        long diff = getVisibleDiff();
        long currentTime = xAxis.getCurrentTime().getTime();
        long increase = (long) (diff * 0.2);
        double maxRange = currentTime + increase;
        double newMax = newRange.getMaxAsDouble();
        if (newMax >= maxRange) {
            DateRange range = new DateRange();
            range.setMinMaxDouble(maxRange - diff, maxRange);
            axis.setVisibleRange(range);
        }
    }

    /**
     * The axis current time set here is the upper anchor used by scrollToDate and keepRangeAhead.
     */
    public void setMaxScroll(Date maxScroll) {
        xAxis.setCurrentTime(maxScroll);
    }

    /**
     * Left unchanged when the presenter has no current quote.
     */
    private void updateCreatedAtOffset() {
        final QuoteCandle currentQuote = presenter.getCurrentQuote();
        if (currentQuote != null) {
            createdAtOffset = currentQuote.getCreatedAt().getTime() - xAxis.getVisibleRange().getMin().getTime();
        }
    }

}
