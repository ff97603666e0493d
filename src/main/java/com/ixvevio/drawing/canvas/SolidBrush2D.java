/*
 * Fills rectangles, ovals and paths with the single color taken from the style; the paint color is
 * set once when the brush is created and reused for every fill.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

class SolidBrush2D extends BrushRenderer2D<SolidBrushStyle>
{
	protected SolidBrush2D( final SolidBrushStyle style, final float opacity, final TextureMappingMode textureMappingMode)
	{
		super(style, opacity, textureMappingMode);
		// Later fills rely on this color already being on the paint; no fill method sets it again.
		this.paint.setColor(style.color);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void fillRect(final Canvas canvas, final RectF rect)
	{
		canvas.drawRect(rect, this.paint);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void fillEllipse(final Canvas canvas, final RectF rect)
	{
		canvas.drawOval(rect, this.paint);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public final int getColorCode()
	{
		// Reports the style's color, the same value set on the paint in the constructor.
		return this.style.color;
	}

	@Override
	public void fillPath(final Canvas canvas, final Path path)
	{
		canvas.drawPath(path, this.paint);
	}
}
