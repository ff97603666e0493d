/*
 * Stroking pen whose paint takes its texture from the pen style's texture brush style.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.drawing.common.TexturePenStyle;

final class TexturePen2D extends PenRenderer2D<TexturePenStyle>
{
	TexturePen2D( final TexturePenStyle texturePenStyle, final float opacity)
	{
		super(texturePenStyle, opacity);
	}

	@Override
	protected void applyStyle(final Canvas canvas)
	{
		applyTexture(this.paint, canvas, this.style.textureBrushStyle);
        // Set after applying the texture so shapes are outlined rather than filled.
        this.paint.setStyle(Paint.Style.STROKE);
	}
}
