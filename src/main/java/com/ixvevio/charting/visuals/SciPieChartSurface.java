/*
 * Hosts a pie chart as an Android view with two stacked child surfaces, one for rendering and one
 * for modifiers, plus a service container that series and modifiers attach to. Series live in an
 * observable collection whose observer attaches added series and detaches removed ones. Per-series
 * selection listeners keep a separate selected-series collection in step, and changes to either
 * collection are forwarded to the modifiers. Hole radius, spacing and spacing mode are smart
 * properties built with the layout-invalidation listener. onMeasure picks a square size, and
 * onLayout turns sizing modes into pixels and hands one shared layout state to each series in
 * order. Touch and generic motion events fan out to registered dispatchers, while render, resize
 * and invalidate notices travel through the event aggregator.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.model.PieChartModifierCollection;
import com.ixvevio.charting.model.PieRenderableSeriesCollection;
import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.DisplayMetricsTransformer;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.utility.InvalidateMessage;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.layout.FrameViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.DonutDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.IDonutDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.IPieDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.PieDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.PieRenderableSeriesChangeListener;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.ServiceContainer;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyFloat;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.messaging.EventAggregator;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.touch.IMotionEventDispatcher;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.core.utility.touch.MotionEventManager;

import java.util.ArrayList;
import java.util.List;

public class SciPieChartSurface extends FrameViewContainer implements ISciPieChartSurface {

    /**
     * One instance is reused for every layout pass; onLayout overwrites its fields and passes it
     * to each series in turn, so the radius it carries accumulates across series.
     */
    private final PieChartLayoutState layoutState = new PieChartLayoutState();

    /**
     * Created in initialize and filled with this surface, motion, drawing, messaging and
     * display-metrics services; every series and the modifier collection are attached to it.
     */
    private IServiceContainer services;

    private IEventAggregator eventAggregator;

    private PieRenderableSeriesCollection renderableSeries;
    private PieChartModifierCollection chartModifiers;

    private ChartRenderSurface renderSurface;
    private ChartModifierSurface modifierSurface;

    private ISciPieChartSurfaceRenderedListener renderedListener;

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the smart properties below are built.
     */
    protected final InvalidateSciPieChartSurfaceListener invalidateElementListener = new InvalidateSciPieChartSurfaceListener(this);
    protected final InvalidateSciPieChartSurfaceLayoutListener invalidateLayoutListener = new InvalidateSciPieChartSurfaceLayoutListener(this);

    /**
     * Defaults to 100 pixels; the spacing defaults to 15 in Absolute mode. All three properties
     * report changes to the layout listener, not the redraw listener.
     */
    protected final SmartPropertyFloat holeRadiusProperty = new SmartPropertyFloat(invalidateLayoutListener, 100);

    protected final SmartPropertyFloat seriesSpacingProperty = new SmartPropertyFloat(invalidateLayoutListener, 15);
    protected final SmartProperty<SizingMode> seriesSpacingModeProperty = new SmartProperty<>(invalidateLayoutListener, SizingMode.Absolute);

    /**
     * Holds the series whose getIsSelected is true. It is final, so modifiers can keep a reference
     * to it; initialize adds selectedSeriesObserver to it.
     */
    private final PieRenderableSeriesCollection selectedRenderableSeries = new PieRenderableSeriesCollection();

    private int theme = ThemeManager.DEFAULT_THEME;

    /**
     * Every add, remove and iteration synchronizes on this list itself, so dispatchers can be
     * registered from another thread while events are being delivered.
     */
    private final ArrayList<IMotionEventDispatcher> motionEventDispatchers = new ArrayList<>();

    /**
     * The same message object is published on every size change instead of a new one each time.
     */
    private final ResizedMessage resizedMessage = new ResizedMessage(this);

    /**
     * Created in initialize around the render surface; invalidateLayout posts it to the UI thread.
     */
    protected Dispatcher.RequestLayoutRunnable requestLayoutRunnable;

    /**
     * Mirrors setRenderableSeries for incremental changes. Removed series are unhooked, dropped
     * from the selection and detached, and added series are attached and hooked. A redraw follows,
     * and only then are the modifiers told what changed.
     */
    private final ICollectionObserver<IPieRenderableSeries> renderableSeriesObserver = new ICollectionObserver<IPieRenderableSeries>() {

        @Override
        public void onCollectionChanged(final ObservableCollection<IPieRenderableSeries> sender, final CollectionChangedEventArgs<IPieRenderableSeries> args) throws Exception {
            List<IPieRenderableSeries> oldItems = args.getOldItems();
            List<IPieRenderableSeries> newItems = args.getNewItems();

            for (int i = 0, count = oldItems.size(); i < count; i++) {
                final IPieRenderableSeries renderableSeries = oldItems.get(i);
                renderableSeries.removeIsSelectedChangeListener(seriesSelectionListener);
                if (selectedRenderableSeries.contains(renderableSeries)) {
                    selectedRenderableSeries.remove(renderableSeries);
                }
                renderableSeries.detach();
            }

            for (int i = 0, count = newItems.size(); i < count; i++) {
                final IPieRenderableSeries renderableSeries = newItems.get(i);
                renderableSeries.attachTo(services);
                // Removing before adding keeps a series that is added again from ending up with
                // the listener registered twice.
                renderableSeries.removeIsSelectedChangeListener(seriesSelectionListener);
                renderableSeries.addIsSelectedChangeListener(seriesSelectionListener);
                // The contains check stops a series from appearing twice in the selection when it
                // arrives already selected.
                if (renderableSeries.getIsSelected() && !selectedRenderableSeries.contains(renderableSeries)) {
                    selectedRenderableSeries.add(renderableSeries);
                }
            }

            invalidateElement();

            // Modifiers hear about changes only when a non-empty modifier collection is present;
            // the same guard appears in every forwarding path of this class.
            if (chartModifiers != null && !chartModifiers.isEmpty()) {
                chartModifiers.onPieRenderableSeriesCollectionChanged(args);
            }
        }
    };

    /**
     * Registered on every attached series, it copies the series' selection flag into
     * selectedRenderableSeries each time the series reports a change.
     */
    private final PieRenderableSeriesChangeListener seriesSelectionListener = new PieRenderableSeriesChangeListener() {

        @Override
        public void onRenderableSeriesChanged(IPieRenderableSeries renderableSeries) {
            if (renderableSeries.getIsSelected()) {
                SciPieChartSurface.this.selectedRenderableSeries.add(renderableSeries);
            } else {
                SciPieChartSurface.this.selectedRenderableSeries.remove(renderableSeries);
            }
        }

    };

    /**
     * Selection changes reach the modifiers through this observer, whether they come from a series
     * toggling or from a series being removed.
     */
    private final ICollectionObserver<IPieRenderableSeries> selectedSeriesObserver = new ICollectionObserver<IPieRenderableSeries>() {

        @Override
        public void onCollectionChanged(final ObservableCollection<IPieRenderableSeries> sender, final CollectionChangedEventArgs<IPieRenderableSeries> args) throws Exception {
            if (chartModifiers != null && !chartModifiers.isEmpty()) {
                chartModifiers.onSelectedPieSeriesCollectionChanged(args);
            }
        }

    };

    /**
     * initialize subscribes this to the aggregator, so any InvalidateMessage published by a series
     * or service ends in a redraw of the render surface.
     */
    private final Action1<InvalidateMessage> invalidateMessageAction = new Action1<InvalidateMessage>() {

        @Override
        public void execute(InvalidateMessage message) {
            SciPieChartSurface.this.invalidateElement();
        }
    };

    /**
     * All three constructors call initialize only after the superclass constructor has finished.
     */
    public SciPieChartSurface(Context context) {
        super(context);

        initialize(context);
    }

    public SciPieChartSurface(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public SciPieChartSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    @Override
    public void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        Guard.notNull(dispatcher, "dispatcher");
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.add(dispatcher);
        }
    }

    /**
     * Records the provider's theme id, which getTheme returns and setTheme compares against, then
     * themes the background, every series and every modifier.
     */
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        theme = themeProvider.getThemeId();

        //background
        setBackgroundResource(themeProvider.getIxveVioSurfaceBackground());

        //series
        for (IPieRenderableSeries renderableSeries : this.renderableSeries) {
            renderableSeries.applyThemeProvider(themeProvider);
        }

        //modifiers
        if (chartModifiers != null && !chartModifiers.isEmpty()) {
            for (IPieChartModifier modifier : chartModifiers) {
                modifier.applyThemeProvider(themeProvider);
            }
        }
    }

    @Override
    public final PieChartModifierCollection getChartModifiers() {
        return chartModifiers;
    }

    @Override
    public Bitmap exportToBitmap() {
        return null;
    }

    @Override
    public final float getHoleRadius() {
        return holeRadiusProperty.getValue();
    }

    @Override
    public final IChartModifierSurface getModifierSurface() {
        return modifierSurface;
    }

    @Override
    public final PieRenderableSeriesCollection getRenderableSeries() {
        return renderableSeries;
    }

    @Override
    public final PieRenderableSeriesCollection getSelectedRenderableSeries() {
        return selectedRenderableSeries;
    }

    @Override
    public final float getSeriesSpacing() {
        return seriesSpacingProperty.getValue();
    }

    @Override
    public final SizingMode getSeriesSpacingMode() {
        return seriesSpacingModeProperty.getValue();
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public final int getTheme() {
        return theme;
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this can be called from any thread,
     * including collection observers.
     */
    @Override
    public void invalidateElement() {
        renderSurface.postInvalidate();
    }

    /**
     * The request goes through the UI thread, which leads to measure and layout again; changing
     * any of the three smart properties ends up here.
     */
    @Override
    public void invalidateLayout() {
        Dispatcher.postOnUiThread(requestLayoutRunnable);
    }

    /**
     * The collection stays assigned across detach, so attachChartModifiers sees it unattached and
     * attaches it again rather than taking its early return.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachChartModifiers(chartModifiers);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachChartModifiers(chartModifiers);
    }

    /**
     * The result is the OR of the base handler and every dispatcher. Because |= does not
     * short-circuit, each dispatcher gets the event even after an earlier one handled it.
     */
    @Override
    public boolean onGenericMotionEvent(final MotionEvent event) {
        boolean eventHandled = super.onGenericMotionEvent(event);
        synchronized (motionEventDispatchers) {
            for (int index = 0, count = motionEventDispatchers.size(); index < count; index++) {
                eventHandled |= motionEventDispatchers.get(index).onGenericMotionEvent(event);
            }
        }
        return eventHandled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final PieRenderableSeriesCollection renderableSeries = getRenderableSeries();

        final int count = renderableSeries.size();

        // With no series, nothing is computed and layoutState keeps the values from the previous
        // pass.
        if (count <= 0) {
            return;
        }

        final float holeRadius = getHoleRadius();

        int width = r - l;
        int height = b - t;

        // The centre is in local coordinates, where drawing happens.
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;

        float relativeSeriesCount = 0;
        float absoluteSeriesSizeTotal = 0;
        int selectedSegmentOffset = 0;

        //
        // Sum series heights and find the largest selected segment offset
        //
        for (int i = 0; i < count; i++) {
            final IPieRenderableSeries series = renderableSeries.get(i);
            if (series.getHeightSizingMode() == SizingMode.Relative) {
                relativeSeriesCount++;
            } else {
                absoluteSeriesSizeTotal += series.getHeight();
            }
            // The largest selected-segment offset over all series is kept, truncated to an int.
            selectedSegmentOffset = (int) Math.max(selectedSegmentOffset, series.getSelectedSegmentOffset());
        }

        // The integer halving happens first. For example, 600x500 with hole 100 and offset 10
        // gives 250 - 100 - 20 = 130 pixels for the rings and gaps.
        float availableSpace = Math.min(width, height) / 2 - holeRadius - selectedSegmentOffset * 2;

        //
        // Account for the spacing between series
        //
        if (getSeriesSpacingMode() == SizingMode.Absolute) {
            // There are count - 1 gaps between series: 3 series with spacing 15 add 30 pixels.
            absoluteSeriesSizeTotal += (count - 1) * getSeriesSpacing();
        } else {
            // In relative mode, spacing is counted in relative units: 3 series with spacing 0.5
            // add 1 unit.
            relativeSeriesCount += (count - 1) * getSeriesSpacing();
        }

        // Absolute parts are taken out first and the rest is split among relative units. With 130
        // available, one absolute series of height 40, two relative series and 30 of spacing, (130
        // - 70) / 2 = 30 pixels per unit. With no relative units the value falls back to 50, the
        // same figure onMeasure assumes. Nothing here clamps a negative result.
        final float pixelPerRelativeUnit = relativeSeriesCount > 0 ? (availableSpace - absoluteSeriesSizeTotal) / relativeSeriesCount : 50;
        layoutState.pixelPerRelativeUnit = pixelPerRelativeUnit;

        // Relative spacing is converted to pixels with the unit just computed, so spacing 0.5 at
        // 30 pixels per unit becomes 15 pixels.
        layoutState.absoluteSeriesSpacing = getSeriesSpacingMode() == SizingMode.Absolute ? getSeriesSpacing() : getSeriesSpacing() * pixelPerRelativeUnit;
        layoutState.center.set(centerX, centerY);

        // The first series starts at the hole radius. Only spacing is added between calls here,
        // and because one layoutState is handed to each series in order, whatever a series writes
        // into it carries into the next.
        layoutState.outerRadius = holeRadius;
        renderableSeries.get(0).updateLayoutPassData(layoutState);
        for (int i = 1; i < count; i++) {
            layoutState.outerRadius += layoutState.absoluteSeriesSpacing;
            renderableSeries.get(i).updateLayoutPassData(layoutState);
        }
    }

    /**
     * Builds the space the series need from the same sums as onLayout, counting each relative unit
     * as 50 pixels, then forces a square measurement on the container.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final PieRenderableSeriesCollection renderableSeries = getRenderableSeries();

        int absoluteSeriesSizeTotal = 0;
        int relativeSeriesCount = 0;
        int selectedSegmentOffset = 0;

        for (int i = 0; i < renderableSeries.size(); i++) {
            IPieRenderableSeries series = renderableSeries.get(i);
            if (series.getHeightSizingMode() == SizingMode.Relative) {
                relativeSeriesCount++;
            } else {
                absoluteSeriesSizeTotal += series.getHeight();
            }
            selectedSegmentOffset = (int) Math.max(selectedSegmentOffset, series.getSelectedSegmentOffset());
        }

        int spacingSize = 0;
        if (getSeriesSpacingMode() == SizingMode.Absolute) {
            spacingSize = (int) ((renderableSeries.size() - 1) * getSeriesSpacing());
        } else {
            // Relative spacing is counted at 50 pixels per unit: 3 series with spacing 0.5 add 2 *
            // 0.5 * 50 = 50.
            spacingSize = (int) ((renderableSeries.size() - 1) * getSeriesSpacing() * 50);
        }

        // For example, one absolute series of height 40, two relative series (100), absolute
        // spacing 30 and offset 10 give 180.
        final int requiredSize = absoluteSeriesSizeTotal + (int) (relativeSeriesCount * 50) + spacingSize + selectedSegmentOffset;
        // getDefaultSize returns requiredSize when a spec is UNSPECIFIED and the spec's own size
        // for AT_MOST or EXACTLY.
        final int defaultWidth = getDefaultSize(requiredSize, widthMeasureSpec);
        final int defaultHeight = getDefaultSize(requiredSize, heightMeasureSpec);

        int resultSize = requiredSize;

        // If both dimensions are unspecified, requiredSize is kept; if one is, the other's size
        // wins; otherwise the smaller one is used. So width EXACTLY 600 with height AT_MOST 500
        // gives 500.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                resultSize = defaultHeight;
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                resultSize = defaultWidth;
            } else {
                resultSize = Math.min(defaultWidth, defaultHeight);
            }
        }

        // The same EXACTLY spec goes to both dimensions, so the surface and its child surfaces are
        // measured square.
        int measureSpec = MeasureSpec.makeMeasureSpec(resultSize, MeasureSpec.EXACTLY);

        super.onMeasure(measureSpec, measureSpec);
    }

    /**
     * Subscribers on the aggregator are notified before the single optional listener.
     */
    @Override
    public void onIxveVioRendered(PieChartRenderedMessage pieChartRenderedMessage) {
        eventAggregator.publish(pieChartRenderedMessage);
        if (renderedListener != null) {
            renderedListener.onRendered(this);
        }
    }

    /**
     * Resize subscribers learn about the new size through the aggregator after the base class has
     * processed it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        eventAggregator.publish(resizedMessage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventHandled = super.onTouchEvent(event);
        synchronized (motionEventDispatchers) {
            for (int index = 0, count = motionEventDispatchers.size(); index < count; index++) {
                eventHandled |= motionEventDispatchers.get(index).onTouchEvent(event);
            }
        }
        return eventHandled;
    }

    @Override
    public void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.remove(dispatcher);
        }
    }

    /**
     * Goes through attachChartModifiers, so the previous collection is detached, the new one is
     * attached to services and a redraw follows; passing the already-attached collection does
     * nothing.
     */
    public final void setChartModifiers(PieChartModifierCollection chartModifiers) {
        attachChartModifiers(chartModifiers);
    }

    /**
     * The write goes through the smart property, whose listener requests a new layout rather than
     * only a redraw.
     */
    @Override
    public final void setHoleRadius(float value) {
        holeRadiusProperty.setStrongValue(value);
    }

    /**
     * Passing the current collection returns at once. Otherwise each series of the old collection
     * is unhooked, dropped from the selection and detached, and observation stops. The new
     * collection is then observed and its series attached and hooked as in
     * renderableSeriesObserver. Modifiers are told the series changed as a whole before the
     * redraw. Null is accepted and leaves no collection.
     */
    public final void setRenderableSeries(PieRenderableSeriesCollection renderableSeries) {
        if (this.renderableSeries == renderableSeries) {
            return;
        }

        if (this.renderableSeries != null) {
            for (int i = 0, count = this.renderableSeries.size(); i < count; i++) {
                final IPieRenderableSeries series = this.renderableSeries.get(i);
                series.removeIsSelectedChangeListener(seriesSelectionListener);
                if (selectedRenderableSeries.contains(series)) {
                    selectedRenderableSeries.remove(series);
                }
                series.detach();
            }
            this.renderableSeries.removeObserver(renderableSeriesObserver);
        }

        this.renderableSeries = renderableSeries;

        if (this.renderableSeries != null) {
            this.renderableSeries.addObserver(renderableSeriesObserver);
            for (int i = 0, count = this.renderableSeries.size(); i < count; i++) {
                final IPieRenderableSeries series = this.renderableSeries.get(i);
                series.attachTo(services);
                series.removeIsSelectedChangeListener(seriesSelectionListener);
                series.addIsSelectedChangeListener(seriesSelectionListener);
                if (series.getIsSelected() && !selectedRenderableSeries.contains(series)) {
                    selectedRenderableSeries.add(series);
                }
            }
        }

        if (chartModifiers != null && !chartModifiers.isEmpty()) {
            chartModifiers.onPieRenderableSeriesDrasticallyChanged(this);
        }

        invalidateElement();
    }

    @Override
    public void setRenderedListener(ISciPieChartSurfaceRenderedListener rendredListener) {
        this.renderedListener = rendredListener;
    }

    @Override
    public final void setSeriesSpacing(float value) {
        seriesSpacingProperty.setStrongValue(value);
    }

    @Override
    public final void setSeriesSpacingMode(SizingMode seriesSpacingMode) {
        seriesSpacingModeProperty.setStrongValue(seriesSpacingMode);
    }

    /**
     * The field is not assigned here; it changes only through applyThemeProvider. A failure while
     * applying the theme is logged and not rethrown.
     */
    public final void setTheme(int theme) {
        if (this.theme == theme) {
            return;
        }

        try {
            ThemeManager.applyTheme(this, theme, getContext());
        } catch (Exception e) {
            IxveVioDebugLogger.instance().handleException(e);
        }
    }

    /**
     * Order matters here. The render surface must exist before the layout runnable and before any
     * redraw, and services and the aggregator must exist before series and modifiers attach to
     * them. The selection observer is added only after the initial empty collections are set.
     */
    private void initialize(Context context) {
        renderSurface = new ChartRenderSurface(context, this);
        requestLayoutRunnable = new Dispatcher.RequestLayoutRunnable(renderSurface);

        modifierSurface = new ChartModifierSurface(context);

        // The render surface is added first and the modifier surface second, which fixes their
        // child order.
        safeAdd(renderSurface);
        safeAdd(modifierSurface);

        services = new ServiceContainer();
        services.registerService(ISciPieChartSurface.class, this);
        services.registerService(IMotionEventManager.class, new MotionEventManager());
        services.registerService(IPieDrawingManager.class, new PieDrawingManager());
        services.registerService(IDonutDrawingManager.class, new DonutDrawingManager());
        services.registerService(IEventAggregator.class, new EventAggregator());
        services.registerService(IDisplayMetricsTransformer.class, new DisplayMetricsTransformer(context));

        this.eventAggregator = services.getService(IEventAggregator.class);

        eventAggregator.subscribe(InvalidateMessage.class, invalidateMessageAction, true);

        // These calls attach the empty collections to the services created above and also trigger
        // the first redraw request.
        setRenderableSeries(new PieRenderableSeriesCollection());
        setChartModifiers(new PieChartModifierCollection());

        selectedRenderableSeries.addObserver(selectedSeriesObserver);

        new ServiceModule().validate(this);
    }

    /**
     * Returns early only when the same non-null collection is already attached. After a window
     * detach the same collection is unattached, so this falls through and attaches it again.
     */
    private void attachChartModifiers(PieChartModifierCollection collection) {
        if (this.chartModifiers == collection && chartModifiers != null) {
            if (chartModifiers.isAttached()) {
                return;
            }
        }

        // Both the current and the incoming collection are detached if attached, so attachTo
        // always starts from a detached collection. A null collection leaves the surface without
        // modifiers.
        detachChartModifiers(chartModifiers);

        detachChartModifiers(collection);

        chartModifiers = collection;

        if (chartModifiers != null) {
            this.chartModifiers.attachTo(services);
        }

        invalidateElement();
    }

    /**
     * Detaches only a non-null collection that reports itself attached, so calling it twice or
     * with null does nothing.
     */
    private void detachChartModifiers(PieChartModifierCollection collection) {
        if (collection != null && collection.isAttached()) {
            collection.detach();
        }
    }

}
