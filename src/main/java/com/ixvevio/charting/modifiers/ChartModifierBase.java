/*
 * Base for chart modifiers. Each instance owns a service container that registers the modifier as
 * IChartModifier. attachTo links that container to the chart's one, takes the parent surface from
 * it and applies the surface's theme when one resolves. Most surface, axis and series accessors
 * check isAttached and return null or an empty list while detached. The change and touch hooks are
 * empty so subclasses override only what they need. getMasterModifier and isWithinSourceBounds let
 * modifiers with a shared events group tag cooperate through a ModifierGroup.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.graphics.PointF;

import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.Predicates;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IRenderableSeriesArea;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.touch.IReceiveMotionEvents;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.core.utility.touch.ReceiveMotionEventsBase;

import java.util.Collections;
import java.util.List;

/**
 * Base class for ChartModifiers
 *
 */
public abstract class ChartModifierBase extends ReceiveMotionEventsBase
            implements IChartModifier, IIxveVioSurfaceProvider {

    /**
     * Owned for the modifier's whole life; only its link to an outer container changes on attach
     * and detach.
     */
    private final AttachableServiceContainer services;
    /**
     * Set in attachTo and cleared in detach; getParentSurface returns it without checking
     * attachment.
     */
    private IIxveVioSurface parentSurface;
    
    /**
     * Defaults to the inherited TAG constant; getMasterModifier looks up a group's child by this
     * value.
     */
    private String eventsGroupTag = TAG;
    
    private boolean isEnabled = true;
    private boolean receiveHandledEvents;

    /**
     * Returns the ModifierGroup child that has the same events group tag and the same runtime
     * class as modifier. Otherwise it returns null, including when Guard.as yields null because
     * the receiver is not a ModifierGroup.
     */
    protected static <TChartModifier extends IChartModifier> TChartModifier getMasterModifier(TChartModifier modifier, IReceiveMotionEvents receiver) {
        final ModifierGroup modifierGroup = Guard.as(receiver, ModifierGroup.class);
        if (modifierGroup != null) {
            final IChartModifier modifierToCheck = modifierGroup.getChildModifierByTag(modifier.getEventsGroupTag());
            // Class equality rather than instanceof means that a subclass instance never matches a
            // base-class modifier with the same tag.
            if (modifierToCheck != null && modifierToCheck.getClass() == modifier.getClass()) {
                @SuppressWarnings("unchecked")
                final TChartModifier result = (TChartModifier) modifierToCheck;
                return result;
            }
        }

        return null;
    }
    
    public ChartModifierBase() {
        services = new AttachableServiceContainer();
        // Self-registration lets code holding this container look the modifier up as
        // IChartModifier.
        services.registerService(IChartModifier.class, this);
    }
    
    @Override
    public void attachTo(IServiceContainer services) {
        this.services.attachTo(services);
        // Precondition: the container must supply an IIxveVioSurface, because getTheme is called
        // on it directly on the next line.
        this.parentSurface = services.getService(IIxveVioSurface.class);
        
        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());
        // A theme is applied only when ThemeManager resolves a provider for the surface's theme.
        if (themeProvider != null) {
            applyThemeProvider(themeProvider);
        }
    }
    
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        
    }
    
    @Override
    public void detach() {
        // After this, isAttached is false and the guarded accessors fall back to null or empty
        // lists.
        parentSurface = null;
        services.detach();        
    }
    
    @Override
    public final Context getContext() {
        return services.isAttached() ? parentSurface.getContext() : null;
    }
    
    @Override
    public String getEventsGroupTag() {
        return eventsGroupTag;
    }
    
    @Override
    public final boolean getIsEnabled() {
        return isEnabled;
    }

    @Override
    public final IChartModifierSurface getModifierSurface() {
        return services.isAttached() ? parentSurface.getModifierSurface() : null;
    }
    
    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }
    
    /**
     * Delegates to the parent surface without an attachment check, so it is called only while
     * attached. Callers use pointF afterwards as the point translated to target.
     */
    public final boolean getPointRelativeTo(PointF pointF, IHitTestable target) {
        return this.parentSurface.translatePoint(pointF, target);
    }
    
    @Override
    public final boolean getReceiveHandledEvents() {
        return receiveHandledEvents;
    }
    
    @Override
    public final List<IRenderableSeries> getRenderableSeries() {
        // Returns an empty list rather than null while detached, so callers can iterate without a
        // null check.
        return services.isAttached() ? parentSurface.getRenderableSeries() : Collections.<IRenderableSeries>emptyList();
    }
    
    protected final IRenderableSeriesArea getRenderableSeriesArea() {
        return services.isAttached() ? parentSurface.getRenderableSeriesArea() : null;
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }
    
    @Override
    public final List<IAxis> getXAxes() {
        return services.isAttached() ? parentSurface.getXAxes() : Collections.<IAxis>emptyList();
    }

    @Override
    public IAxis getXAxis() {
        if(!services.isAttached()) {
        	return null;
        }
        
        final AxisCollection xAxesCollection = this.parentSurface.getXAxes();
        // Returns the single axis matching PRIMARY_AXIS_PREDICATE, or null when the collection is
        // null or empty.
        return ListUtil.isNullOrEmpty(xAxesCollection) ? null : ListUtil.single(xAxesCollection, Predicates.PRIMARY_AXIS_PREDICATE);
    }
    
    /**
     * Looks the x axis up by id; null while detached or when the surface has no x-axis collection.
     */
    protected final IAxis getXAxis(String axisId) {
        if(!services.isAttached()) {
        	return null;
        }

        final AxisCollection axisCollection = this.parentSurface.getXAxes();
        return axisCollection != null ? axisCollection.getAxisById(axisId) : null;
    }

    @Override
    public final List<IAxis> getYAxes() {
        return services.isAttached() ? parentSurface.getYAxes() : Collections.<IAxis>emptyList();
    }

    @Override
    public IAxis getYAxis() {
        if(!services.isAttached()) {
        	return null;
        }
        
        final AxisCollection yAxesCollection = parentSurface.getYAxes();
        // Same primary-axis rule as getXAxis, applied to the y axes.
        return ListUtil.isNullOrEmpty(yAxesCollection) ? null : ListUtil.single(yAxesCollection, Predicates.PRIMARY_AXIS_PREDICATE);
    }
    
    /**
     * Looks the y axis up by id, with the same null cases as getXAxis(String).
     */
    protected final IAxis getYAxis(String axisId) {
        if(!services.isAttached()) {
        	return null;
        }

        final AxisCollection axisCollection = this.parentSurface.getYAxes();
        return axisCollection != null ? axisCollection.getAxisById(axisId) : null;
    }
    
    @Override
    public final boolean isAttached() {
        return services.isAttached();
    }
    
    @Override
    public void onAnnotationsCollectionChanged(CollectionChangedEventArgs<IAnnotation> e) {
        
    }

    @Override
    public void onAnnotationsDrasticallyChanged(IIxveVioSurface parentSurface) {
        
    }

    @Override
    public void onGenericMotion(ModifierTouchEventArgs e) {
        
    }
    
    protected void onIsEnabledChanged(boolean isEnabled) {
        
    }

    @Override
    public void onParentSurfaceResized(ResizedMessage resizedMessage) {
        
    }

    @Override
    public void onRenderSurfaceRendered(RenderedMessage renderedMessage) {
        
    }

    @Override
    public void onRenderableSeriesCollectionChanged(
            CollectionChangedEventArgs<IRenderableSeries> e) {
        
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged(IIxveVioSurface parentSurface) {
        
    }

    @Override
    public void onSelectedSeriesCollectionChanged(
            CollectionChangedEventArgs<IRenderableSeries> e) {
        
    }

    @Override
    public void onTouch(ModifierTouchEventArgs e) {
        
    }

    @Override
    public void onXAxesCollectionChanged(
            CollectionChangedEventArgs<IAxis> e) {
        
    }

    @Override
    public void onXAxesDrasticallyChanged(IIxveVioSurface parentSurface) {
        
    }

    @Override
    public void onYAxesCollectionChanged(
            CollectionChangedEventArgs<IAxis> e) {
        
    }

    @Override
    public void onYAxesDrasticallyChanged(IIxveVioSurface parentSurface) {
        
    }
    
    public void setEventsGroupTag(String eventsGroupTag) {
        this.eventsGroupTag = eventsGroupTag;
    }
    
    @Override
    public final void setIsEnabled(boolean isEnabled) {
        // The early return makes onIsEnabledChanged fire only on a real change; for example,
        // setting true on an enabled modifier calls no hook.
        if (this.isEnabled == isEnabled) {
            return;
        }
        
        this.isEnabled = isEnabled;
        onIsEnabledChanged(this.isEnabled);
    }
    
    public final void setReceiveHandledEvents(boolean receiveHandledEvents) {
        this.receiveHandledEvents = receiveHandledEvents;
    }

    /**
     * Hit-tests the point against this modifier's surface. A non-master caller whose source is a
     * ModifierGroup tests against the group's surface instead. The result is false when the chosen
     * surface is null, as it is while detached.
     */
    protected boolean isWithinSourceBounds(float x, float y, boolean isMasterCaller, IReceiveMotionEvents source) {
        IHitTestable targetToCheck = getModifierSurface();
        if (!isMasterCaller && source instanceof ModifierGroup) {
            final ModifierGroup modifierGroup = ((ModifierGroup) source);
            targetToCheck = modifierGroup.getModifierSurface();
        }

        return targetToCheck != null && targetToCheck.isPointWithinBounds(x, y);
    }
}
