/*
 * Base for pie chart modifiers. It holds the enabled and receive-handled-events flags, an
 * AttachableServiceContainer that registers the modifier as IPieChartModifier, and the
 * ISciPieChartSurface taken from the services given to attachTo. The surface-backed getters return
 * null or an empty list while the container is not attached, and detach drops the surface before
 * detaching the container. Each notification callback is an empty default that subclasses override
 * to react to touches, renders, resizes, themes, and series or segment collection changes.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.graphics.PointF;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.charting.visuals.ISciPieChartSurfaceProvider;
import com.ixvevio.charting.visuals.PieChartRenderedMessage;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.core.utility.touch.ReceiveMotionEventsBase;

import java.util.Collections;
import java.util.List;

/**
 * Base class for pie chart modifiers.
 * <p>
 * The {@link com.ixvevio.charting.visuals.ISciPieChartSurface ISciPieChartSurface} to which a modifier is attached is
 * known as the ParentSurface. Its {@link com.ixvevio.charting.visuals.IChartModifierSurface IChartModifierSurface} is
 * known as the ModifierSurface and is used e.g. for translating touch points.
 */
public abstract class PieChartModifierBase extends ReceiveMotionEventsBase implements IPieChartModifier, ISciPieChartSurfaceProvider {
    /**
     * Its attached state is what isAttached and the guarded surface getters test.
     */
    private final AttachableServiceContainer serviceContainer;
    private ISciPieChartSurface surface;
    private boolean enabled;
    private boolean receiveHandledEvents;
    private String eventsGroupTag;

    public PieChartModifierBase() {
        this.serviceContainer = new AttachableServiceContainer();
        this.serviceContainer.registerService(IPieChartModifier.class, this);
        this.enabled = true;
        // Defaults: enabled true, receiveHandledEvents false, and the events group tag set to TAG.
        this.eventsGroupTag = TAG;
    }

    @Override
    public void onTouch(final ModifierTouchEventArgs modifierTouchEvent) {
    }

    @Override
    public void onGenericMotion(final ModifierTouchEventArgs modifierTouchEvent) {
    }

    @Override
    public void onPieRenderSurfaceRendered(final PieChartRenderedMessage message) {

    }

    @Override
    public void onParentPieSurfaceResized(final ResizedMessage resizedMessage) {
    }

    @Override
    public void onPieRenderableSeriesDrasticallyChanged(final ISciPieChartSurface pieChartSurface) {

    }

    @Override
    public void onPieRenderableSeriesCollectionChanged(final CollectionChangedEventArgs<IPieRenderableSeries> args) {

    }

    @Override
    public void onSelectedPieSeriesCollectionChanged(final CollectionChangedEventArgs<IPieRenderableSeries> args) {

    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {

    }

    @Override
    public void attachTo(final IServiceContainer services) {
        // The container is attached before the surface is read. The surface comes from the
        // services argument, not from serviceContainer.
        this.serviceContainer.attachTo(services);

        this.surface = services.<ISciPieChartSurface>getService(ISciPieChartSurface.class);
    }

    @Override
    public void detach() {
        // Afterwards getParentSurface returns null, and the guarded getters fall back to null or
        // an empty list.
        this.surface = null;

        this.serviceContainer.detach();
    }

    @Override
    public void onSegmentCollectionDrasticallyChanged(IPieRenderableSeries driftedSeries) {

    }

    @Override
    public void onSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args) {

    }

    @Override
    public void onSelectedSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> args) {

    }

    @Override
    public final Context getContext() {
        // Returns null while detached instead of dereferencing the surface.
        return this.serviceContainer.isAttached() ? this.surface.getContext() : null;
    }

    @Override
    public String getEventsGroupTag() {
        return eventsGroupTag;
    }

    @Override
    public final boolean getIsEnabled() {
        return this.enabled;
    }

    @Override
    public final void setIsEnabled(final boolean enabled) {
        // The callback fires only on an actual change, so setIsEnabled(true) on an already enabled
        // modifier does nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            this.onIsEnabledChanged(this.enabled);
        }
    }

    @Override
    public final IChartModifierSurface getModifierSurface() {
        return this.serviceContainer.isAttached() ? this.surface.getModifierSurface() : null;
    }

    @Override
    public ISciPieChartSurface getParentSurface() {
        return this.surface;
    }

    /**
     * Unlike the other surface getters this one is not guarded by isAttached, so it may only be
     * called while attached. It returns the surface's translatePoint result.
     */
    public final boolean getPointRelativeTo(final PointF input, final IHitTestable destinationContext) {
        return this.surface.translatePoint(input, destinationContext);
    }

    @Override
    public boolean getReceiveHandledEvents() {
        return this.receiveHandledEvents;
    }

    public final void setReceiveHandledEvents(boolean receiveHandledEvents) {
        this.receiveHandledEvents = receiveHandledEvents;
    }

    @Override
    public final List<IPieRenderableSeries> getRenderableSeries() {
        // A detached modifier gets an immutable empty list rather than null.
        return this.serviceContainer.isAttached() ? this.surface.getRenderableSeries() : Collections.<IPieRenderableSeries>emptyList();
    }

    @Override
    public IServiceContainer getServices() {
        return this.serviceContainer;
    }

    @Override
    public final boolean isAttached() {
        return this.serviceContainer.isAttached();
    }

    /**
     * Called by setIsEnabled after the field has changed, with the new value.
     */
    protected void onIsEnabledChanged(final boolean newValue) {
        // template method
    }
}
