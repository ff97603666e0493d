/*
 * Fills shapes with a texture taken from the style. Rectangles and ovals have the texture applied
 * for their own bounds before drawing, while paths have it laid out over the whole canvas. It has
 * no single color, so asking for one throws.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.TextureBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

class TextureBrush2D extends BrushRenderer2D<TextureBrushStyle>
{
	protected TextureBrush2D(final TextureBrushStyle style, final float opacity, final TextureMappingMode textureMappingMode)
	{
		super(style, opacity, textureMappingMode);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void fillRect(final Canvas canvas, final RectF rect)
	{
		// The texture must be applied for this rect before drawing, since the paint's texture
		// depends on the shape's bounds.
		applyTexture(canvas, rect);
		canvas.drawRect(rect, this.paint);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void fillEllipse(final Canvas canvas, final RectF rect)
	{
		applyTexture(canvas, rect);
		canvas.drawOval(rect, this.paint);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public final int getColorCode()
	{
		throw new UnsupportedOperationException("TextureBrush doesn't have color code");
	}

	@Override
	public void fillPath(final Canvas canvas, final Path path)
	{
		final int canvasWidth = canvas.getWidth();
		final int canvasHeight = canvas.getHeight();
		// Lays the texture out over the full canvas because a path has no single bounding rect
		// passed in here.
		this.style.initPaint(this.paint, 0, 0, canvasWidth, canvasHeight);
		canvas.drawPath(path, this.paint);
	}
}
