/*
 * Provides a fluent builder for pie segments that sets the fill, stroke, title and value on one
 * segment it holds. Setters change that segment at once and return getThis so chains keep the
 * concrete builder type. The stroke overloads fall through to the three-argument form, which
 * builds a solid pen, using defaults for any value left out.
 */
package com.ixvevio.extensions.builders;

import android.util.DisplayMetrics;

import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.charting.visuals.renderableSeries.PieSegment;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RadialGradientBrushStyle;

@SuppressWarnings({ "UnusedDeclaration", "ConstantConditions" })
public abstract class PieSegmentsBuilderBase<TSegment extends IPieSegment, TBuilder extends PieSegmentsBuilderBase<TSegment, TBuilder>>
{
	// Default stroke thickness used when a caller gives only a color.
	public static final float DEFAULT_STROKE_THICKNESS = 2f;
	public static final boolean DEFAULT_ANTIALIASING_MODE = false;
	
	protected final TSegment segment;
	
	protected final DisplayMetrics displayMetrics;
	
	PieSegmentsBuilderBase(TSegment segment, DisplayMetrics displayMetrics)
	{
		this.segment = segment;
		this.displayMetrics = displayMetrics;
	}

	public TSegment build()
	{
		// Returns the segment that the with-calls changed, not a copy.
		return this.segment;
	}

	public TBuilder withRadialGradientColors(int startColor, int endColor)
	{
		segment.setFillStyle(new RadialGradientBrushStyle(0.5f,0.5f, 0.5f,0.5f, startColor, endColor));
		return getThis();
	}

	public TBuilder withStrokeStyle(int color)
	{
		// For example, withStrokeStyle(color) becomes withStrokeStyle(color, 2f) and then
		// withStrokeStyle(color, 2f, false).
		return getThis().withStrokeStyle(color, DEFAULT_STROKE_THICKNESS);
	}

	public TBuilder withStrokeStyle(int color, float thickness)
	{
		return getThis().withStrokeStyle(color, thickness, DEFAULT_ANTIALIASING_MODE);
	}

	public TBuilder withStrokeStyle(int color, float thickness, boolean antiAliasing)
	{
		// The pen builder gets displayMetrics along with the thickness and color. Each call
		// replaces any earlier stroke style on the segment.
		segment.setStrokeStyle(new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
				.withThickness(thickness)
				.withColor(color)
				.withAntiAliasing(antiAliasing)
				.build());
		
		return getThis();
	}
	
	public TBuilder withStrokeStyle(PenStyle style)
	{
		// Uses the given style as is, replacing any pen built by the other overloads.
		segment.setStrokeStyle(style);
		return getThis();
	}
	
	public TBuilder withTitle(String title)
	{
		segment.setTitle(title);
		return getThis();
	}

	public TBuilder withValue(double value)
	{
		segment.setValue(value);
		return getThis();
	}
	
	protected abstract TBuilder getThis();
	
	public static class PieSegmentsBuilder extends PieSegmentsBuilderBase<PieSegment, PieSegmentsBuilder>
	{
		public PieSegmentsBuilder(DisplayMetrics displayMetrics)
		{
			super(new PieSegment(), displayMetrics);
		}

		@Override
		protected PieSegmentsBuilder getThis()
		{
			return this;
		}
	}
}
