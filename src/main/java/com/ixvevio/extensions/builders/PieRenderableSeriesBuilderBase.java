/*
 * Provides fluent builders for pie and donut series that share their setters through a self-typed
 * generic base. Each with-method changes the wrapped series at once and returns the concrete
 * builder via getThis, so calls chain without casts. build only returns that series.
 */
package com.ixvevio.extensions.builders;

import android.util.DisplayMetrics;

import com.ixvevio.charting.visuals.renderableSeries.DonutRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.PieDonutRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.PieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.PieSegment;

import java.util.Collections;

@SuppressWarnings({ "UnusedDeclaration", "ConstantConditions" })
public abstract class PieRenderableSeriesBuilderBase<TRenderableSeries extends PieDonutRenderableSeriesBase, TBuilder extends PieRenderableSeriesBuilderBase<TRenderableSeries, TBuilder>>
{
	protected final TRenderableSeries renderableSeries;
	
	protected final DisplayMetrics displayMetrics;
	
	// Package-private, so only builders in this package create instances.
	PieRenderableSeriesBuilderBase(TRenderableSeries renderableSeries, DisplayMetrics displayMetrics)
	{
		this.renderableSeries = renderableSeries;
		this.displayMetrics = displayMetrics;
	}
	
	public TRenderableSeries build()
	{
		// Returns the same instance each time; with-calls made after build still change the
		// returned series.
		return this.renderableSeries;
	}
	
	public TBuilder withSegments(PieSegment... segments)
	{
		// Appends to the existing segments, so repeated calls add up. The same segment passed
		// twice is added twice.
		Collections.addAll(renderableSeries.getSegmentsCollection(), segments);
		return getThis();
	}

	public TBuilder withSeriesName(String seriesName)
	{
		renderableSeries.setSeriesName(seriesName);
		return getThis();
	}
	
	// Each subclass returns itself, which gives chained calls the concrete builder type.
	protected abstract TBuilder getThis();
	
	public static class PieRenderableSeriesBuilder extends PieRenderableSeriesBuilderBase<PieRenderableSeries, PieRenderableSeriesBuilder>
	{
		PieRenderableSeriesBuilder(DisplayMetrics displayMetrics)
		{
			super(new PieRenderableSeries(), displayMetrics);
		}

		@Override
		protected PieRenderableSeriesBuilder getThis()
		{
			return this;
		}
	}
	
	public static class DonutRenderableSeriesBuilder extends PieRenderableSeriesBuilderBase<DonutRenderableSeries, DonutRenderableSeriesBuilder>
	{
		DonutRenderableSeriesBuilder(DisplayMetrics displayMetrics)
		{
			super(new DonutRenderableSeries(), displayMetrics);
		}

		@Override
		protected DonutRenderableSeriesBuilder getThis()
		{
			return this;
		}
	}
}
