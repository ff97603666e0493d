/*
 * Groups stacked child series into one object that the surface treats as a single renderable
 * series. Drawing, updates, render-surface changes and hit tests are passed to the children in
 * index order. Children attach to this collection's own service container, both in attachTo and
 * when they are added later. Property changes lead to invalidateElement, which forwards to the
 * parent surface unless this collection is suspended. Subclasses supply internalUpdate and
 * updateStackedRenderPassDataValues. Per-series members such as data series, stroke, point marker
 * and current render pass data throw UnsupportedOperationException, because that state lives in
 * the children.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.content.Context;

import com.ixvevio.charting.model.RenderPassDataTransformationCollection;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.MultiReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.framework.IContextProvider;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

/**
 * Children are stored by the ObservableCollection base. The observer registered in the constructor
 * keeps their attachment in step with additions and removals.
 */
public abstract class StackedSeriesCollectionBase<T extends IStackedRenderableSeries>
	extends ObservableCollection<T>
	implements IRenderableSeries, IIxveVioSurfaceProvider
{
	/**
	 * Log tag, used when invalidateElement ignores a call while updates are suspended.
	 */
	protected static final String TAG = "StackedSeriesCollection";
	protected static final String OPERATION_NOT_SUPPORTED_MESSAGE = "This operation is not supported in StackedSeriesCollectionBase and inheritors";
	
	/**
	 * One callback instance, built with this collection, is shared by all the smart properties
	 * below.
	 */
	protected final InvalidateElementCallback invalidateElementCallback = new InvalidateElementCallback(this);

	/**
	 * Defaults to Auto. setResamplingMode also copies the new value into each current child.
	 */
	protected final SmartProperty<ResamplingMode> resamplingModeProperty = new SmartProperty<>(invalidateElementCallback, ResamplingMode.Auto);
	/**
	 * Both axis ids default to "DefaultAxisId". Their setters only store the value and do not push
	 * it to the children.
	 */
	protected final SmartProperty<String> xAxisIdProperty = new SmartProperty<>(invalidateElementCallback, "DefaultAxisId");
	protected final SmartProperty<String> yAxisIdProperty = new SmartProperty<>(invalidateElementCallback, "DefaultAxisId");
	/**
	 * Visibility alone decides isValidForUpdate and isValidForDrawing.
	 */
	protected final SmartPropertyBoolean isVisibleProperty = new SmartPropertyBoolean(invalidateElementCallback, true);
	protected final SmartPropertyBoolean isSelectedProperty = new SmartPropertyBoolean(invalidateElementCallback, false);
	
	/**
	 * Built over a projection of this collection that maps each child to its data-series lock, so
	 * the combined lock covers the children's locks rather than a lock of its own.
	 */
	private final MultiReadWriteLock dataSeriesLock = new MultiReadWriteLock(new ProjectionCollection<>(this, new Func1<T, IReadWriteLock>()
	{
		@Override
		public IReadWriteLock func(T series)
		{
			return series.getDataSeriesLock();
		}
	}));
	
	/**
	 * Same projection pattern as the data-series lock, using each child's render-pass-data lock.
	 */
	private final MultiReadWriteLock renderPassDataLock = new MultiReadWriteLock(new ProjectionCollection<>(this, new Func1<T, IReadWriteLock>()
	{
		@Override
		public IReadWriteLock func(T series)
		{
			return series.getRenderPassDataLock();
		}
	}));

	/**
	 * Registers this collection as the IRenderableSeries service. Children attach here, not to the
	 * parent's container.
	 */
	private final AttachableServiceContainer services;

	/**
	 * Set in attachTo from the parent container and cleared in detach. While it is null, the
	 * collection observer returns early and invalidation goes nowhere.
	 */
	private IIxveVioSurface parentSurface;
	private ISeriesInfoProvider seriesInfoProvider;

	private IAxis xAxis;
	private IAxis yAxis;

	private boolean licenseValid;
	
	/**
	 * services must exist before setSeriesInfoProvider runs, because the info provider is attached
	 * to this series at that point. When the argument is null, the identity check returns at once,
	 * since the field starts null.
	 */
	protected StackedSeriesCollectionBase(ISeriesInfoProvider seriesInfoProvider)
	{
		this.services = new AttachableServiceContainer();
		services.registerService(IRenderableSeries.class, this);

		setSeriesInfoProvider(seriesInfoProvider);
		
		// Children added before attachTo are not attached here, because there is no parent surface
		// yet. The attachTo loop attaches them later.
		this.addObserver(new ICollectionObserver<T>()
		{
			@Override
			public void onCollectionChanged(ObservableCollection<T> sender, CollectionChangedEventArgs<T> args) throws Exception
			{	
				List<T> oldItems = args.getOldItems();
				List<T> newItems = args.getNewItems();
				
				ISuspendable suspendable = getParentSurface();
				if (suspendable == null)
				{
					return;
				}
				
				// try-with-resources closes the suspender even if a detach or attach throws, so
				// the surface is not left suspended.
				try (IUpdateSuspender suspender = suspendable.suspendUpdates())
				{
					// Removed children are detached before new ones attach. For a replacement, the
					// old series leaves the container before its successor joins.
					for (IRenderableSeries subSeries : oldItems)
					{
						subSeries.detach();
					}

					for (IRenderableSeries subSeries : newItems)
					{
						subSeries.attachTo(services);
					}

					invalidateElement();
				}
			}
		});
		
		// Runs last, after the services and the observer are set up. It writes licenseValid
		// through the nested validator.
		new StackedSeriesLicenseValidator().validate(this);
	}

	@Override
	public final IIxveVioSurface getParentSurface()
	{
		return parentSurface;
	}

	@Override
	public final Context getContext()
	{
		// Returns null while the collection is not attached to a surface.
		IContextProvider contextProvider = parentSurface;
		return contextProvider != null ? contextProvider.getContext() : null;
	}

	@Override
	public boolean getIsSelected()
	{
		return isSelectedProperty.getValue();
	}

	@Override
	public void setIsSelected(boolean isSelected)
	{
		isSelectedProperty.setStrongValue(isSelected);
	}

	@Override
	public IDataSeries getDataSeries()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setDataSeries(IDataSeries dataSeries)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public boolean getIsVisible()
	{
		return isVisibleProperty.getValue();
	}

	@Override
	public void setIsVisible(boolean isVisible)
	{
		isVisibleProperty.setStrongValue(isVisible);
	}

	@Override
	public void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider)
	{
		// The identity check skips the detach, reattach and invalidation when the same provider is
		// set again.
		if (this.seriesInfoProvider == seriesInfoProvider)
		{
			return;
		}

		// The old provider is detached before the field is overwritten, so the helper still
		// receives the old instance.
		RenderableSeriesInfoHelper.detachInfoProvider(this, this.seriesInfoProvider);

		this.seriesInfoProvider = seriesInfoProvider;

		// attach info provider to this series
		RenderableSeriesInfoHelper.attachInfoProvider(this, this.seriesInfoProvider);

		invalidateElement();
	}

	@Override
	public ISeriesInfoProvider getSeriesInfoProvider()
	{
		return seriesInfoProvider;
	}

	@Override
	public final IReadWriteLock getDataSeriesLock()
	{
		return dataSeriesLock;
	}

	@Override
	public final IReadWriteLock getRenderPassDataLock()
	{
		return renderPassDataLock;
	}

	@Override
	public final ISeriesRenderPassData getCurrentRenderPassData()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public PenStyle getStrokeStyle()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setStrokeStyle(PenStyle style)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public ISeriesStyle getSelectedSeriesStyle()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setSelectedSeriesStyle(ISeriesStyle selectedStyle)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public IPointMarker getPointMarker()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setPointMarker(IPointMarker pointMarker)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public ResamplingMode getResamplingMode()
	{
		return resamplingModeProperty.getValue();
	}

	@Override
	public void setResamplingMode(ResamplingMode resamplingMode)
	{
		// The value is stored first and then copied to each current child. Children added later do
		// not receive it from this method.
		this.resamplingModeProperty.setStrongValue(resamplingMode);
		for (int i = 0; i < size(); i++)
		{
			T item = get(i);
			item.setResamplingMode(resamplingMode);
		}
	}

	@Override
	public String getXAxisId()
	{
		return this.xAxisIdProperty.getValue();
	}

	@Override
	public void setXAxisId(String xAxisId)
	{
		this.xAxisIdProperty.setStrongValue(xAxisId);
	}

	@Override
	public String getYAxisId()
	{
		return yAxisIdProperty.getValue();
	}

	@Override
	public void setYAxisId(String yAxisId)
	{
		this.yAxisIdProperty.setStrongValue(yAxisId);
	}

	@Override
	public IAxis getXAxis()
	{
		return xAxis;
	}

	@Override
	public IAxis getYAxis()
	{
		return yAxis;
	}

	@Override
	public int getSeriesColor()
	{
		// Takes the first child's color, or -1 for an empty collection.
		return size() > 0 ? get(0).getSeriesColor() : -1;
	}

	/**
	 * The listener methods in this block do nothing, so listeners passed here are never called by
	 * this class.
	 */
	@Override
	public void addIsVisibleChangeListener(RenderableSeriesChangeListener isVisibleChanged)
	{
	}

	@Override
	public void removeIsVisibleChangeListener(RenderableSeriesChangeListener isVisibleChanged)
	{
	}

	@Override
	public void addIsSelectedChangeListener(RenderableSeriesChangeListener isSelectedChanged)
	{
	}

	@Override
	public void removeIsSelectedChangeListener(RenderableSeriesChangeListener isSelectedChanged)
	{
	}

	@Override
	public void applyThemeProvider(IThemeProvider themeProvider)
	{
	}

	@Override
	public IPaletteProvider getPaletteProvider()
	{
		// No palette is exposed, and setPaletteProvider ignores its argument.
		return null;
	}

	@Override
	public void setPaletteProvider(IPaletteProvider paletteProvider)
	{
	}

	@Override
	public RenderPassDataTransformationCollection getTransformationCollection()
	{
		// No transformation collection is exposed, and the setter ignores its argument.
		return null;
	}

	@Override
	public void setTransformationCollection(
		RenderPassDataTransformationCollection renderPassDataTransformation)
	{
	}

	@Override
	public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager)
	{
		// The collection draws nothing itself. Children draw in index order.
		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			subSeries.onDraw(renderContext, assetManager);
		}
	}

	@Override
	public void update(IAssetManager2D assetManager, RenderPassState renderPassState)
	{
		// Children update first so that internalUpdate sees their state from this pass.
		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			subSeries.update(assetManager, renderPassState);
		}

		internalUpdate(assetManager, renderPassState);
	}

	@Override
	public void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState)
	{
		// Both flags are OR-ed over all children, and every child's updateRenderPassData runs
		// regardless. For example, with two children where the first needs a stacked update and
		// the second has valid data, both flags end true and the stacked values are recomputed.
		// For an empty collection, both stay false and only the axes are stored.
		boolean isUpdateOfStackedRenderPassDataRequired = false;
		boolean hasValidRenderPassData = false;

		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			// The check runs before the child's own updateRenderPassData, on the current
			// coordinate calculators and viewport size. The axes and renderPassState must be
			// non-null here.
			isUpdateOfStackedRenderPassDataRequired |= subSeries.isUpdateOfStackedRenderPassDataRequired(xAxis.getCurrentCoordinateCalculator(), yAxis.getCurrentCoordinateCalculator(), renderPassState.getViewportSize());
			subSeries.updateRenderPassData(xAxis, yAxis, renderPassState);
			hasValidRenderPassData |= subSeries.hasValidRenderPassData();
		}

		// if interpolation points or sizes of viewport or/and axises were changed
		// we need to update stacked render pass data values
		if (isUpdateOfStackedRenderPassDataRequired && hasValidRenderPassData)
		{
			updateStackedRenderPassDataValues(xAxis, yAxis);
		}

		// Stored after the pass, so getXAxis and getYAxis return null until the first pass
		// completes.
		this.xAxis = xAxis;
		this.yAxis = yAxis;
	}

	@Override
	public void onRenderSurfaceChanged()
	{
		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			subSeries.onRenderSurfaceChanged();
		}
	}

	@Override
	public boolean isValidForDrawing()
	{
		return isValidForUpdate();
	}

	@Override
	public boolean isValidForUpdate()
	{
		return getIsVisible();
	}

	@Override
	public boolean hasDataSeries()
	{
		// Returns true only if every child has a data series, and true for an empty collection.
		// Because &= does not short-circuit, every child is queried.
		boolean result = true;
		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			result &= subSeries.hasDataSeries();
		}
		return result;
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		// The order matters. The own container joins the parent first, then the surface is read
		// from the parent, then the children attach, and the info provider is attached last.
		this.services.attachTo(services);
		// Children are attached to this collection's own container, as the collection observer
		// does for children added later.
		this.parentSurface = services.getService(IIxveVioSurface.class);

		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			subSeries.attachTo(this.services);
		}

		RenderableSeriesInfoHelper.attachInfoProvider(this, this.seriesInfoProvider);
	}

	@Override
	public void detach()
	{
		// Reverses the attach order: info provider first, then children, then the surface
		// reference, then the container.
		RenderableSeriesInfoHelper.detachInfoProvider(this, this.seriesInfoProvider);
		
		for (int i = 0; i < size(); i++)
		{
			T subSeries = get(i);
			subSeries.detach();
		}

		this.parentSurface = null;

		this.services.detach();
	}

	@Override
	public final IServiceContainer getServices()
	{
		return this.services;
	}

	@Override
	public final boolean isAttached()
	{
		return this.services.isAttached();
	}

	@Override
	public final IUpdateSuspender suspendUpdates()
	{
		// A new suspender is returned on each call. Whether the collection counts as suspended is
		// decided by UpdateSuspender.getIsSuspended.
		return new UpdateSuspender(this);
	}
	
	@Override
	public void decrementSuspend()
	{
	}

	@Override
	public void resumeUpdates(IUpdateSuspender suspender)
	{
		// One invalidation on resume makes up for the calls that invalidateElement dropped while
		// suspended.
		this.invalidateElement();
	}
	
	@Override
	public final boolean getIsSuspended()
	{
		return UpdateSuspender.getIsSuspended(this);
	}

	@Override
	public void invalidateElement()
	{
		// While suspended, the call is logged and dropped, not queued.
		if (getIsSuspended())
		{
			IxveVioDebugLogger.instance().writeLine(TAG, "IsSuspended=true. Ignoring InvalidateElement() call");
			return;
		}

		if (parentSurface != null)
		{
			parentSurface.invalidateElement();
		}
	}

	// hit test and vertical slice interface
	@Override
	public void hitTest(HitTestInfo outInfo, float xValue, float yValue)
	{
		// Uses a default hit radius of 10.
		hitTest(outInfo, xValue, yValue, 10.0F);
	}

	@Override
	public void hitTest(HitTestInfo outInfo, float xValue, float yValue, float hitTestRadius)
	{
		// Children are tested in index order into the same outInfo, and the loop stops at the
		// first hit. If no child hits, outInfo holds whatever the last child wrote.
		for (int i = 0; i < size(); i++)
		{
			IRenderableSeries subSeries = get(i);
			subSeries.hitTest(outInfo, xValue, yValue, hitTestRadius);

			if (outInfo.isHit)
			{
				// We will always take the first hit series, by definition from a stack, or simple the series which was hit.

				// NOTE: by this check we will set HitRenderableSeries only in case of lowest level series because it is 
				// used in callbacks events for getting properties/settings from seriesInfoProvider which can set
				if (!(subSeries instanceof StackedSeriesCollectionBase))
				{
					outInfo.hitRenderableSeries = subSeries;
				}
				return;
			}
		}
	}

	@Override
	public void verticalSliceHitTest(HitTestInfo outInfo, float xValue, float yValue)
	{
		// Same first-hit rule as hitTest, but using each child's vertical-slice test.
		for (int i = 0; i < size(); i++)
		{
			IStackedRenderableSeries subSeries = get(i);
			subSeries.verticalSliceHitTest(outInfo, xValue, yValue);

			if (outInfo.isHit)
			{
				// We will always take the first hit series, by definition from a stack, or simple the series which was hit.

				// NOTE: by this check we will set HitRenderableSeries only in case of lowest level series because it is 
				// used in callbacks events for getting properties/settings from seriesInfoProvider which can set
				if (!(subSeries instanceof StackedSeriesCollectionBase))
				{
					outInfo.hitRenderableSeries = subSeries;
				}
				return;
			}
		}
	}

	/**
	 * Called at the end of update, after every child has updated.
	 */
	protected abstract void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState);

	/**
	 * Called only when at least one child needs a stacked update and at least one child has valid
	 * render pass data.
	 */
	protected abstract void updateStackedRenderPassDataValues(IAxis xAxis, IAxis yAxis);

	/**
	 * Created in the constructor. It sets licenseValid from isLicenseValid, and only when the
	 * target is a StackedSeriesCollectionBase.
	 */
	private static final class StackedSeriesLicenseValidator extends Credentials implements ILicenseProvider
	{
		@Override
		public void validate(Object target)
		{
			if (target instanceof StackedSeriesCollectionBase)
			{
				((StackedSeriesCollectionBase) target).licenseValid = isLicenseValid();
			}
		}
	}
}
