/*
 * Base for pie and donut series. It holds an observable segment collection and keeps a second
 * collection of selected segments in step with each segment's selection flag. Styling values live
 * in smart properties, each of which gets a listener that redraws or relayouts. attachTo joins the
 * series to a surface's service container, applies the surface theme and attaches the animator,
 * info provider and hit provider; detach undoes this in reverse order. Layout calls
 * updateLayoutPassData to fix the center and outer radius. onDraw then rebuilds the render pass
 * data under its write lock when a change has marked it dirty and passes it to the subclass's
 * internalDraw, while hitTest reads the same data under the read lock.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.model.PieChartModifierCollection;
import com.ixvevio.charting.model.PieSegmentCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.charting.visuals.PieChartLayoutState;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultPieChartSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IPieChartHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IPieSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.seriesAnimators.ISeriesAnimator;
import com.ixvevio.charting.visuals.renderableSeries.seriesAnimators.PieDonutSeriesSweepAnimator;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IContextProvider;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyFloat;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PieDonutRenderableSeriesBase implements IPieRenderableSeries
{
    /**
     * Both listener lists are guarded by the monitor on this; the add methods skip duplicates, and
     * notifyListeners holds the same monitor while it calls out.
     */
    private ArrayList<PieRenderableSeriesChangeListener> isVisibleListeners;
    private ArrayList<PieRenderableSeriesChangeListener> isSelectedListeners;

    private PieSegmentCollection segments;
    private ISciPieChartSurface parentSurface;

    /**
     * Set by property and collection callbacks and cleared by updateRenderPassData once a rebuild
     * finishes; volatile, so a set on one thread is seen by the thread that draws.
     */
    private volatile boolean renderPassDataDirty;

    private IPieSeriesInfoProvider seriesInfoProvider;

    private ISeriesAnimator seriesAnimator;
    /**
     * Supplied by the subclass constructor and never replaced, so onDraw writes and hitTest reads
     * this one instance.
     */
    private final IPieDonutRenderPassData renderPassData;
    private final IPieChartHitProvider hitProvider;

    public static final int DEGREE_IN_CIRCLE = 360;

    /**
     * Each property below is built with one of these two listeners, or with an anonymous listener
     * where a change needs extra work.
     */
    protected final InvalidateElementPropertyListener invalidateElementListener = new InvalidateElementPropertyListener(this);
    protected final InvalidateLayoutPropertyListener invalidateLayoutListener = new InvalidateLayoutPropertyListener(this);

    /**
     * Defaults to true; a change notifies the visibility listeners and asks the parent surface to
     * redraw, and isValidForUpdate needs it true, so a hidden series is never drawn.
     */
    protected final SmartPropertyBoolean isVisibleProperty = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
            notifyListeners(isVisibleListeners);
            invalidateElement();
        }
    }, true);

    /**
     * Defaults to false; a change only notifies listeners, and the value is driven from segment
     * selection through segmentChangeListener and setSegmentsCollection.
     */
    protected final SmartPropertyBoolean isSelectedProperty = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
            notifyListeners(isSelectedListeners);
        }
    }, false);

    protected final SmartPropertyBoolean drawLabelsProperty = new SmartPropertyBoolean(invalidateElementListener, true);
    protected final SmartPropertyFloat startAngleProperty = new SmartPropertyFloat(invalidateElementListener, 0.0f);
    protected final SmartPropertyFloat heightProperty = new SmartPropertyFloat(invalidateLayoutListener, 1.0f);
    protected final SmartPropertyFloat selectedSegmentOffsetProperty = new SmartPropertyFloat(invalidateLayoutListener, 10.0f);
    protected final SmartProperty<SizingMode> heightSizingModeProperty = new SmartProperty<SizingMode>(invalidateLayoutListener, SizingMode.Relative);
    protected final SmartPropertyFloat segmentSpacingProperty = new SmartPropertyFloat(invalidateElementListener, 5.0f);

    /**
     * Unlike the other drawing properties, scale also marks the data dirty, because
     * PieRenderableSeries multiplies every segment sweep by it when rebuilding; scale 0.5 turns a
     * 180 degree segment into 90.
     */
    protected final SmartPropertyFloat scaleProperty = new SmartPropertyFloat(new SmartPropertyFloat.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(float oldValue, float newValue)
        {
            renderPassDataDirty = true;
            invalidateElement();
        }
    }, 1.0f);

    protected final SmartProperty<String> seriesNameProperty =
            new SmartProperty<String>(invalidateElementListener);

    /**
     * Subset of segments whose selection flag was seen set; entries are removed when their segment
     * leaves the collection or the collection is replaced, so it holds only current segments.
     */
    private final PieSegmentCollection selectedSegments = new PieSegmentCollection();

    /**
     * Written by updateLayoutPassData and copied into the render pass data by
     * internalUpdateRenderPassData on the next rebuild.
     */
    protected final PointF center = new PointF();

    protected float outerRadius;

    /**
     * Set by LicenseValidator from the constructor and attachTo; onDraw draws only while it is
     * true.
     */
    private boolean licenseValid;

    private final ICollectionObserver<IPieSegment> segmentsObserver = new ICollectionObserver<IPieSegment>()
    {
        @Override
        public void onCollectionChanged(ObservableCollection<IPieSegment> sender, CollectionChangedEventArgs<IPieSegment> args) throws Exception
        {
            final List<IPieSegment> oldItems = args.getOldItems();
            final List<IPieSegment> newItems = args.getNewItems();

            final int oldItemsCount = oldItems.size();

            for (int i = 0; i < oldItemsCount; i++)
            {
                IPieSegment oldItem = oldItems.get(i);

                // The listener is removed before detaching so a removed segment no longer feeds
                // selection changes back into this series.
                oldItem.removeIsSelectedChangeListener(segmentChangeListener);
                // The selected list is cleared of removed segments, so it keeps holding only
                // segments that are in the collection.
                if (selectedSegments.contains(oldItem))
                {
                    selectedSegments.remove(oldItem);
                }

                oldItem.detach();
            }

            final int newItemsCount = newItems.size();

            for (int i = 0; i < newItemsCount; i++)
            {
                IPieSegment newItem = newItems.get(i);

                attachSegment(newItem);
            }

            // Any add or remove changes the value sum and therefore every sweep, so the data is
            // rebuilt on the next draw.
            renderPassDataDirty = true;
            invalidateElement();

        }
    };

    /**
     * The series flag is computed before the list is updated: it is true if any listed segment is
     * still selected or the changed one now is. If only A was selected and A is cleared, A is
     * still listed but its flag is false, so any() yields false and the series becomes unselected;
     * A is then removed.
     */
    private final PieSegmentChangeListener segmentChangeListener = new PieSegmentChangeListener()
    {
        @Override
        public void onPieSegmentChanged(IPieSegment pieSegment)
        {
            setIsSelected(ListUtil.any(selectedSegments, isSegmentSelectedPredicate) || pieSegment.getIsSelected());

            if (pieSegment.getIsSelected())
            {
                selectedSegments.add(pieSegment);
            }
            else
            {
                selectedSegments.remove(pieSegment);
            }

            // Marks the data for rebuild on the next onDraw.
            renderPassDataDirty = true;
        }
    };

    private final Predicate<IPieSegment> isSegmentSelectedPredicate = new Predicate<IPieSegment>()
    {
        @Override
        public boolean select(IPieSegment segment)
        {
            return segment.getIsSelected();
        }
    };

    /**
     * Forwards changes of the selected collection to the parent surface's chart modifiers, but
     * only when the series is attached and at least one modifier exists.
     */
    private final ICollectionObserver<IPieSegment> selectedSegmentsObserver = new ICollectionObserver<IPieSegment>()
    {
        @Override
        public void onCollectionChanged(ObservableCollection<IPieSegment> sender, CollectionChangedEventArgs<IPieSegment> args) throws Exception
        {
            final ISciPieChartSurface surface = parentSurface;
            // Selection may change before the series is attached to a surface
            if (surface == null)
                return;

            final PieChartModifierCollection modifiers = surface.getChartModifiers();
            if (modifiers != null && !modifiers.isEmpty())
            {
                modifiers.onSelectedSegmentsCollectionChanged(args);
            }
        }
    };

    /**
     * The series registers itself here; segments, animator, info provider and hit provider attach
     * to this container, and isAttached reports whether it is attached to a parent container.
     */
    private final AttachableServiceContainer services = new AttachableServiceContainer();

    protected ISeriesAnimator getSeriesAnimator()
    {
        return seriesAnimator;
    }

    /**
     * While the constructor runs, the container is not attached and parentSurface is null, so
     * tryAttachTo and invalidateElement do nothing inside the setters. The default segments, info
     * provider and sweep animator attach later in attachTo.
     */
    protected PieDonutRenderableSeriesBase(IPieDonutRenderPassData renderPassData, IPieChartHitProvider hitProvider)
    {
        isVisibleListeners = new ArrayList<PieRenderableSeriesChangeListener>();
        isSelectedListeners = new ArrayList<PieRenderableSeriesChangeListener>();

        this.renderPassData = renderPassData;
        this.hitProvider = hitProvider;

        services.registerService(IPieRenderableSeries.class, this);

        setSegmentsCollection(new PieSegmentCollection());
        setSeriesInfoProvider(new DefaultPieChartSeriesInfoProvider());
        setSeriesAnimator(new PieDonutSeriesSweepAnimator());

        selectedSegments.addObserver(selectedSegmentsObserver);

        (new LicenseValidator()).validate(this);
    }

    @Override
    public final void addIsSelectedChangeListener(PieRenderableSeriesChangeListener listener)
    {
        // A null listener is rejected, and adding the same listener twice keeps a single entry.
        Guard.notNull(listener, "listener");

        synchronized (this)
        {
            if (!isSelectedListeners.contains(listener))
            {
                isSelectedListeners.add(listener);
            }
        }
    }

    @Override
    public final void addIsVisibleChangeListener(PieRenderableSeriesChangeListener listener)
    {
        Guard.notNull(listener, "listener");

        synchronized (this)
        {
            if (!isVisibleListeners.contains(listener))
            {
                isVisibleListeners.add(listener);
            }
        }
    }

    @Override
    public void animate(long animationDuration)
    {
        // Uses a linear interpolator for the given duration.
        this.animate(animationDuration, new LinearInterpolator());
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        // Themes only the segments present at the time of the call.
        final int segmentsCount = segments.size();

        for (int i = 0; i < segmentsCount; i++)
        {
            segments.get(i).applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void attachTo(IServiceContainer services)
    {
        (new LicenseValidator()).validate(this);

        // The own container is attached first so that the later tryAttachTo calls pass their
        // isAttached check, and so that the surface can be looked up through the parent services.
        this.services.attachTo(services);

        parentSurface = services.getService(ISciPieChartSurface.class);

        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());
        if (themeProvider != null)
            applyThemeProvider(themeProvider);

        // These attach only now; any tryAttachTo made while the series was unattached did nothing.
        tryAttachTo(this, seriesAnimator);
        tryAttachTo(this, seriesInfoProvider);
        tryAttachTo(this, hitProvider);

        // Drops render pass data built for any earlier surface.
        disposeCachedData();
    }

    @Override
    public void detach()
    {
        // Helpers are detached before the container, because tryDetachFrom does nothing once the
        // series reports it is no longer attached.
        tryDetachFrom(this, hitProvider);
        tryDetachFrom(this, seriesInfoProvider);
        tryDetachFrom(this, seriesAnimator);

        parentSurface = null;

        services.detach();

        disposeCachedData();
    }

    /**
     * Overridable hook; the base only disposes the render pass data.
     */
    protected void disposeCachedData()
    {
        renderPassData.dispose();
    }

    @Override
    public final Context getContext()
    {
        // Reads the field once so a concurrent detach cannot null it between the check and the
        // call.
        final IContextProvider parentSurface = this.parentSurface;
        return parentSurface != null ? parentSurface.getContext() : null;
    }

    @Override
    public final IPieDonutRenderPassData getCurrentRenderPassData()
    {
        return renderPassData;
    }

    @Override
    public final boolean getDrawLabels()
    {
        return drawLabelsProperty.getValue();
    }

    @Override
    public final float getHeight()
    {
        return heightProperty.getValue();
    }

    @Override
    public final SizingMode getHeightSizingMode()
    {
        return heightSizingModeProperty.getValue();
    }

    @Override
    public final boolean getIsSelected()
    {
        return isSelectedProperty.getValue();
    }

    @Override
    public final boolean getIsVisible()
    {
        return isVisibleProperty.getValue();
    }

    @Override
    public ISciPieChartSurface getParentSurface()
    {
        return parentSurface;
    }

    @Override
    public final float getScale()
    {
        return scaleProperty.getValue();
    }

    @Override
    public final float getSegmentSpacing()
    {
        return segmentSpacingProperty.getValue();
    }

    @Override
    public final PieSegmentCollection getSegmentsCollection()
    {
        return segments;
    }

    @Override
    public final float getSelectedSegmentOffset()
    {
        return selectedSegmentOffsetProperty.getValue();
    }

    @Override
    public final PieSegmentCollection getSelectedSegmentsCollection()
    {
        return selectedSegments;
    }

    @Override
    public final IPieSeriesInfoProvider getSeriesInfoProvider()
    {
        return seriesInfoProvider;
    }

    @Override
    public String getSeriesName()
    {
        return seriesNameProperty.getValue();
    }

    @Override
    public final IServiceContainer getServices()
    {
        return services;
    }

    @Override
    public final float getStartAngle()
    {
        return startAngleProperty.getValue();
    }

    @Override
    public final boolean hasSegments()
    {
        return segments != null && segments.size() > 0;
    }

    @Override
    public final void hitTest(PieHitTestInfo hitTestResult, float hitX, float hitY)
    {
        Guard.notNull(hitTestResult, "hitTestResult");

        // The result is cleared first, so an empty series or invalid data returns an empty result.
        hitTestResult.clear();

        if (!hasSegments())
            return;

        final IReadWriteLock lock = renderPassData.getLock();

        // The read lock keeps the hit provider from seeing a rebuild that updateRenderPassData is
        // still writing.
        lock.readLock();

        try
        {
            if (renderPassData.isValid())
            {
                hitProvider.update(hitTestResult, hitX, hitY);
            }
        }
        finally
        {
            lock.readUnlock();
        }
    }

    /**
     * Sums the segment values and stores 360 divided by that sum as degreesPerValue. For values 1,
     * 2 and 3 the sum is 6, giving 60 degrees per unit, so the segment worth 3 spans 180 degrees.
     * A zero sum divides by 0.0 and yields infinity. It also copies the start angle, center and
     * outer radius.
     */
    protected void internalUpdateRenderPassData(IPieDonutRenderPassData renderPassData)
    {
        final PieDonutRenderPassDataBase renderPassDataBase = (PieDonutRenderPassDataBase) renderPassData;

        final ArrayList<IPieSegment> seriesSegments = getSegmentsCollection();

        double sum = 0;

        for (int i = 0; i < seriesSegments.size(); i++)
        {
            sum += seriesSegments.get(i).getValue();
        }

        renderPassDataBase.degreesPerValue = (float) (DEGREE_IN_CIRCLE / sum);
        renderPassDataBase.startAngle = getStartAngle();
        renderPassDataBase.center.set(center);
        renderPassDataBase.outerRadius = outerRadius;
    }

    @Override
    public void invalidateElement()
    {
        // Forwards to the parent surface and does nothing while detached; invalidateLayout below
        // follows the same pattern.
        IInvalidatableElement p = this.parentSurface;
        if (p != null)
            p.invalidateElement();
    }

    @Override
    public void invalidateLayout()
    {
        ISciPieChartSurface p = this.parentSurface;
        if (p != null)
            p.invalidateLayout();
    }

    @Override
    public final boolean isAttached()
    {
        return this.services.isAttached();
    }

    /**
     * Subclasses can override this to force or skip rebuilds; the base reports the dirty flag.
     */
    protected boolean isUpdateOfRenderPassDataRequired()
    {
        return renderPassDataDirty;
    }

    @Override
    public boolean isValidForDrawing()
    {
        // Drawing needs valid data as well as at least one segment and a visible series.
        return renderPassData.isValid() && isValidForUpdate();
    }

    @Override
    public boolean isValidForUpdate()
    {
        return hasSegments() && getIsVisible();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // The rebuild comes first, so the validity check below sees the current data.
        updateRenderPassData();

        if (isValidForDrawing() && hasValidLicense())
        {
            internalDraw(canvas, renderPassData);
        }
    }

    @Override
    public final synchronized void removeIsSelectedChangeListener(PieRenderableSeriesChangeListener listener)
    {
        // Uses the same monitor as the add methods and notifyListeners.
        isSelectedListeners.remove(listener);
    }

    @Override
    public final synchronized void removeIsVisibleChangeListener(PieRenderableSeriesChangeListener listener)
    {
        isVisibleListeners.remove(listener);
    }

    @Override
    public final void setDrawLabels(boolean value)
    {
        drawLabelsProperty.setStrongValue(value);
    }

    @Override
    public final void setHeight(float value)
    {
        heightProperty.setStrongValue(value);
    }

    @Override
    public final void setHeightSizingMode(SizingMode value)
    {
        heightSizingModeProperty.setStrongValue(value);
    }

    @Override
    public final void setIsSelected(boolean isSelected)
    {
        isSelectedProperty.setStrongValue(isSelected);
    }

    @Override
    public final void setIsVisible(boolean isVisible)
    {
        isVisibleProperty.setStrongValue(isVisible);
    }

    @Override
    public final void setScale(float value)
    {
        scaleProperty.setStrongValue(value);
    }

    @Override
    public final void setSegmentSpacing(float value)
    {
        segmentSpacingProperty.setStrongValue(value);
    }

    /**
     * Passing the current instance is a no-op. Old segments are unhooked, removed from the
     * selected list and detached, and their collection is no longer observed; new segments are
     * observed and each is attached. Passing null leaves the series with no segments.
     */
    public final void setSegmentsCollection(PieSegmentCollection pieSegments)
    {
        if (segments == pieSegments)
            return;

        boolean hadSelected = false;

        if (segments != null)
        {
            for (int i = 0, size = segments.size(); i < size; i++)
            {
                IPieSegment segment = segments.get(i);

                segment.removeIsSelectedChangeListener(segmentChangeListener);
                if (selectedSegments.contains(segment))
                {
                    selectedSegments.remove(segment);
                    hadSelected = true;
                }

                segment.detach();
            }

            segments.removeObserver(segmentsObserver);
        }

        this.segments = pieSegments;
        this.renderPassDataDirty = true;

        if (segments != null)
        {
            segments.addObserver(segmentsObserver);
            for (int i = 0, size = segments.size(); i < size; i++)
                attachSegment(segments.get(i));
        }

        // The series flag is recomputed only when a selected segment was removed; at this point
        // the selected list holds only segments from the new collection.
        if (hadSelected)
            setIsSelected(ListUtil.any(selectedSegments, isSegmentSelectedPredicate));

        invalidateElement();
    }

    @Override
    public final void setSelectedSegmentOffset(float offset)
    {
        selectedSegmentOffsetProperty.setStrongValue(offset);
    }

    protected void setSeriesAnimator(ISeriesAnimator seriesAnimator)
    {
        // The animator may not be null; a replacement detaches the old one and attaches the new
        // one, and both steps take effect only while the series is attached.
        Guard.notNull(seriesAnimator, "SeriesAnimator should not be null.");

        ISeriesAnimator oldValue = this.seriesAnimator;
        if (oldValue == seriesAnimator) return;

        tryDetachFrom(this, oldValue);

        this.seriesAnimator = seriesAnimator;

        tryAttachTo(this, this.seriesAnimator);

        invalidateElement();
    }

    @Override
    public final void setSeriesInfoProvider(IPieSeriesInfoProvider seriesInfoProvider)
    {
        IPieSeriesInfoProvider oldValue = this.seriesInfoProvider;
        if (oldValue == seriesInfoProvider) return;

        tryDetachFrom(this, oldValue);

        this.seriesInfoProvider = seriesInfoProvider;

        tryAttachTo(this, this.seriesInfoProvider);

        invalidateElement();
    }

    @Override
    public void setSeriesName(String seriesName)
    {
        seriesNameProperty.setStrongValue(seriesName);
    }

    @Override
    public final void setStartAngle(float value)
    {
        startAngleProperty.setStrongValue(value);
    }

    /**
     * Series share one layout state, and each adds its own thickness to the running outer radius.
     * In relative mode that thickness is height times pixelPerRelativeUnit, otherwise the height
     * in pixels. With height 1, 150 pixels per unit and a running radius of 0, this series gets
     * radius 150, and the next series starts from 150.
     */
    @Override
    public void updateLayoutPassData(PieChartLayoutState layoutState)
    {
        center.set(layoutState.center);

        float outerRadiusFraction = getHeightSizingMode() == SizingMode.Relative
                ? getHeight() * layoutState.pixelPerRelativeUnit
                : getHeight();

        layoutState.outerRadius += outerRadiusFraction;

        outerRadius = layoutState.outerRadius;
    }

    @Override
    public void animate(long duration, TimeInterpolator timeInterpolator)
    {
        // Any running animation is cancelled first so two animations never run at once.
        this.seriesAnimator.cancelAnimation();

        this.seriesAnimator.animate(duration, timeInterpolator);
    }

    protected abstract void internalDraw(Canvas canvas, IPieDonutRenderPassData results);

    /**
     * Removing the listener before adding it leaves a single registration even for a segment
     * attached twice. A segment that is already selected joins the selected list without creating
     * a duplicate.
     */
    private void attachSegment(IPieSegment pieSegment)
    {
        pieSegment.attachTo(services);

        pieSegment.removeIsSelectedChangeListener(segmentChangeListener);
        pieSegment.addIsSelectedChangeListener(segmentChangeListener);

        if (pieSegment.getIsSelected() && !selectedSegments.contains(pieSegment))
        {
            selectedSegments.add(pieSegment);
        }
    }

    /**
     * Rebuild order under the write lock: clear, begin, fill, end. The flag is cleared only after
     * the lock is released, so if the fill throws the flag stays set and the next draw retries.
     */
    private void updateRenderPassData()
    {
        if (!isUpdateOfRenderPassDataRequired()) return;

        IPieDonutRenderPassData renderPassData = this.renderPassData;

        IReadWriteLock lock = renderPassData.getLock();

        lock.writeLock();

        try
        {

            this.renderPassData.clear();

            this.renderPassData.onBeginDataUpdate();

            internalUpdateRenderPassData(this.renderPassData);

            this.renderPassData.onEndDataUpdate();
        }
        finally
        {
            lock.writeUnlock();
        }

        renderPassDataDirty = false;
    }

    private boolean hasValidLicense()
    {
        return licenseValid;
    }

    /**
     * Called from property listeners, and holds the monitor while the callbacks run.
     */
    private synchronized void notifyListeners(ArrayList<PieRenderableSeriesChangeListener> listeners)
    {
        final int size = listeners.size();

        for (int i = 0; i < size; i++)
        {
            listeners.get(i).onRenderableSeriesChanged(this);
        }
    }

    /**
     * Does nothing until the series is attached, and skips objects that are already attached;
     * tryDetachFrom mirrors this.
     */
    protected static void tryAttachTo(IPieRenderableSeries renderableSeries, IAttachable attachable)
    {
        if (renderableSeries.isAttached())
        {
            if (attachable != null && !attachable.isAttached())
            {
                attachable.attachTo(renderableSeries.getServices());
            }
        }
    }

    protected static void tryDetachFrom(IPieRenderableSeries renderableSeries, IAttachable attachable)
    {
        if (renderableSeries.isAttached())
        {
            if (attachable != null && attachable.isAttached())
            {
                attachable.detach();
            }
        }
    }

    /**
     * Copies the result of isLicenseValid into the series flag; objects of other types are
     * ignored.
     */
    private static final class LicenseValidator extends Credentials implements ILicenseProvider
    {
        @Override
        public void validate(Object object)
        {
            if (object instanceof PieDonutRenderableSeriesBase)
            {
                PieDonutRenderableSeriesBase renderableSeries = (PieDonutRenderableSeriesBase) object;

                renderableSeries.licenseValid = isLicenseValid();
            }
        }
    }
}
