// Stand-in for the IxveVio charting library (outside code, not served by any registry): AxisCore.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyInteger;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IRangeChangeObserver;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.FontStyle;

/**
 * The state every axis keeps: id, visible range (with its change listener), growBy, auto range,
 * formatting and drawing flags, label and tick providers, and the service container the axis
 * attaches through. The visible range is one object for the axis's life; setting a range copies its
 * values in, so listeners and readers of getVisibleRange() see every change.
 */
public abstract class AxisCore<T extends Comparable<T>> implements IAxisCore {
    protected final PropertyChangeListener propertyChangeListener = new PropertyChangeListener();
    protected final SmartPropertyBoolean drawMajorGridLinesProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartPropertyBoolean drawMinorGridLinesProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartPropertyBoolean drawMajorBandsProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartPropertyBoolean drawMajorTicksProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartPropertyBoolean drawMinorTicksProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartPropertyBoolean drawLabelsProperty = new SmartPropertyBoolean(propertyChangeListener, true);
    protected final SmartPropertyBoolean flipCoordinatesProperty = new SmartPropertyBoolean(propertyChangeListener, false);
    protected final SmartProperty<AutoRange> autoRangeProperty = new SmartProperty<AutoRange>(propertyChangeListener, AutoRange.Once);
    protected final SmartProperty<IRange<Double>> growByProperty = new SmartProperty<IRange<Double>>(propertyChangeListener, null);
    protected final SmartProperty<Comparable> minimalZoomConstrainProperty = new SmartProperty<Comparable>(propertyChangeListener, null);
    protected final SmartProperty<String> textFormattingProperty = new SmartProperty<String>(propertyChangeListener, null);
    protected final SmartProperty<String> cursorTextFormattingProperty = new SmartProperty<String>(propertyChangeListener, null);
    protected final SmartProperty<FontStyle> tickLabelStyleProperty = new SmartProperty<FontStyle>(propertyChangeListener, null);

    private final AttachableServiceContainer services = new AttachableServiceContainer();
    private final IRange<T> visibleRange;
    private VisibleRangeChangeListener visibleRangeChangeListener;
    private DataRangeChangeListener dataRangeChangeListener;
    private ILabelProvider labelProvider;
    private final DefaultTickProvider tickProvider = new DefaultTickProvider();

    private final IRangeChangeObserver<T> visibleRangeObserver = new IRangeChangeObserver<T>() {
        @Override
        public void onRangeChanged(IRange<T> range, T oldMin, T oldMax) {
            recreateCalculator();
            final VisibleRangeChangeListener listener = visibleRangeChangeListener;
            if (listener != null) {
                final IRange<T> oldRange = RangeFactory.clone(range).setMinMax(oldMin, oldMax);
                listener.onVisibleRangeChanged(AxisCore.this, oldRange, range, false);
            }
            invalidateElement();
        }
    };

    protected AxisCore(IRange<T> visibleRange) {
        this.visibleRange = visibleRange;
        visibleRange.addRangeChangeObserver(visibleRangeObserver);
    }

    protected static void tryAttachTo(IAxisCore axis, IAttachable attachable) {
        if (axis.isAttached() && attachable != null && !attachable.isAttached()) attachable.attachTo(axis.getServices());
    }

    protected static void tryDetachFrom(IAxisCore axis, IAttachable attachable) {
        if (attachable != null && attachable.isAttached()) attachable.detach();
    }

    protected abstract void recreateCalculator();

    @Override
    public void attachTo(IServiceContainer services) {
        this.services.attachTo(services);
        tryAttachTo(this, labelProvider);
        tryAttachTo(this, tickProvider);
    }

    @Override
    public void detach() {
        tryDetachFrom(this, tickProvider);
        tryDetachFrom(this, labelProvider);
        services.detach();
    }

    @Override
    public final boolean isAttached() {
        return services.isAttached();
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
    }

    @Override
    public final IRange<T> getVisibleRange() {
        return visibleRange;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void setVisibleRange(IRange range) {
        if (range != null && range != visibleRange) visibleRange.setMinMaxDouble(range.getMinAsDouble(), range.getMaxAsDouble());
    }

    protected boolean isValidVisibleRange(IRange range) {
        return range != null && range.getIsDefined();
    }

    /** Moves the visible range to the given one; the stand-in applies it at once. */
    @Override
    public void animateVisibleRangeTo(IRange range, long durationMillis) {
        setVisibleRange(range);
    }

    @Override
    public final void zoomExtents() {
        zoomExtents(0);
    }

    @Override
    public final void zoomExtents(long durationMillis) {
        final IRange range = getMaximumRange();
        if (isValidVisibleRange(range)) animateVisibleRangeTo(range, durationMillis);
    }

    /** Clips a range to the axis's visible range limit; no limit is set here, so ranges stay as they are. */
    protected final void tryApplyVisibleRangeLimitTo(IRange<T> range) {
    }

    @Override
    public IRange getDefaultNonZeroRange() {
        return new DoubleRange(0d, 10d);
    }

    @Override
    public final IRange<Double> getGrowBy() {
        return growByProperty.getValue();
    }

    @Override
    public final void setGrowBy(IRange<Double> growBy) {
        growByProperty.setStrongValue(growBy);
    }

    @Override
    public final AutoRange getAutoRange() {
        return autoRangeProperty.getValue();
    }

    @Override
    public final void setAutoRange(AutoRange autoRange) {
        autoRangeProperty.setStrongValue(autoRange);
    }

    public final void setMinimalZoomConstrain(Comparable value) {
        minimalZoomConstrainProperty.setStrongValue(value);
    }

    public final boolean getFlipCoordinates() {
        return flipCoordinatesProperty.getValue();
    }

    public final void setFlipCoordinates(boolean value) {
        flipCoordinatesProperty.setStrongValue(value);
    }

    public final boolean isDrawingEnabled() {
        return true;
    }

    public final void setDrawMajorGridLines(boolean value) {
        drawMajorGridLinesProperty.setStrongValue(value);
    }

    public final void setDrawMinorGridLines(boolean value) {
        drawMinorGridLinesProperty.setStrongValue(value);
    }

    public final void setDrawMajorBands(boolean value) {
        drawMajorBandsProperty.setStrongValue(value);
    }

    public final void setDrawMajorTicks(boolean value) {
        drawMajorTicksProperty.setStrongValue(value);
    }

    public final void setDrawMinorTicks(boolean value) {
        drawMinorTicksProperty.setStrongValue(value);
    }

    public final void setDrawLabels(boolean value) {
        drawLabelsProperty.setStrongValue(value);
    }

    public final void setTickLabelStyle(FontStyle style) {
        tickLabelStyleProperty.setStrongValue(style);
    }

    @Override
    public final String getTextFormatting() {
        return textFormattingProperty.getValue();
    }

    @Override
    public final void setTextFormatting(String value) {
        textFormattingProperty.setStrongValue(value);
    }

    @Override
    public final String getCursorTextFormatting() {
        return cursorTextFormattingProperty.getValue();
    }


    @Override
    public final ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    @Override
    public final void setLabelProvider(ILabelProvider value) {
        if (labelProvider == value) return;
        tryDetachFrom(this, labelProvider);
        labelProvider = value;
        tryAttachTo(this, labelProvider);
        invalidateElement(true);
    }

    public final ITickProvider getTickProvider() {
        return tickProvider;
    }

    public final ITickCoordinatesProvider getTickCoordinatesProvider() {
        return tickProvider;
    }

    @Override
    public final void setVisibleRangeChangeListener(VisibleRangeChangeListener listener) {
        visibleRangeChangeListener = listener;
    }

    @Override
    public final void setDataRangeChangeListener(DataRangeChangeListener listener) {
        dataRangeChangeListener = listener;
    }

    @Override
    public void onDataRangeChanged() {
        final DataRangeChangeListener listener = dataRangeChangeListener;
        if (listener != null) listener.onDataRangeChanged(this);
    }

    @Override
    public final float getCoordinate(Comparable dataValue) {
        final ICoordinateCalculator calculator = getCurrentCoordinateCalculator();
        return calculator != null ? calculator.getCoordinate(ComparableUtil.toDouble(dataValue)) : Float.NaN;
    }

    @Override
    public Comparable getDataValue(float pixelCoordinate) {
        final ICoordinateCalculator calculator = getCurrentCoordinateCalculator();
        return calculator != null ? calculator.getDataValue(pixelCoordinate) : Double.NaN;
    }

    @Override
    public final void invalidateElement() {
        invalidateElement(false);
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
        invalidateElement(true);
    }

    /** Invalidates the axis when one of its properties changes. */
    protected final class PropertyChangeListener implements SmartProperty.IPropertyChangeListener, SmartPropertyBoolean.IPropertyChangeListener, SmartPropertyInteger.IPropertyChangeListener {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue) {
            invalidateElement(true);
        }

        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            invalidateElement(true);
        }

        @Override
        public void onPropertyChanged(int oldValue, int newValue) {
            invalidateElement(true);
        }
    }
}
