/*
 * Implements the 2D render context on an Android Canvas. A caller attaches a canvas, issues
 * drawing and transform calls, then detaches it. Each call is passed to the canvas, directly or
 * through the pen, brush, font or texture object given to it, and those objects are cast to their
 * canvas classes. Batch methods walk flat float arrays and call the single-item method for each
 * item. One scratch RectF and two reusable path contexts are shared, so a path begun with
 * beginLine or beginTrianglesStrip must be ended before another of the same kind begins.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IPathDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IPixelTexture2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITextDrawingContext;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.RenderContextBase;

final class CanvasRenderContext2D extends RenderContextBase implements IRenderContext2D
{
	// Dimensions of the attached canvas
	private int viewportWidth, viewportHeight;

	// Canvas currently being drawn on
	private Canvas canvas;

	/**
	 * Must be called before any drawing call; the canvas size is read once here and cached for the
	 * viewport getters and for culling in drawRect.
	 */
	public void attachCanvas(final Canvas canvas)
	{
		this.canvas = canvas;
		this.viewportWidth = canvas.getWidth();
		this.viewportHeight = canvas.getHeight();
	}

	public void detachCanvas()
	{
		// After this, drawing calls dereference a null canvas and throw NullPointerException until
		// attachCanvas is called again.
		this.canvas = null;
		this.viewportWidth = this.viewportHeight = 0;
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public ITextDrawingContext beginTextDrawing(final IFont font, final int color)
	{
		// A new context is created per call, but it writes the color into the font's own Paint, so
		// the color stays set on that font afterwards.
		final ITextDrawingContext textDrawingContext = new CanvasTextDrawingContext();
		return textDrawingContext.begin(font, color);
	}

	@Override
	public IPathDrawingContext beginLine(final IPen2D pen, final float x, final float y)
	{
		// Returns the single shared line context; its points are only flushed and cleared by
		// end().
		return this.linePathContext.begin(pen, x, y);
	}

	/**
	 * {@inheritDoc}
	 * Analog of {@link Canvas#clipRect}
	 */
	@Override
	public void setClipRect(float left, float top, float right, float bottom)
	{
		// Clips on a Canvas intersect with the current clip, so a wider rectangle cannot be
		// regained except by restore() to an earlier save().
		this.canvas.clipRect(left, top, right, bottom);
	}

	@Override
	public void drawCanvasTexture(final ICanvasTexture2D texture, final Action1<Canvas> canvasTextureDrawingAction)
	{
		CanvasTexture2D canvasTexture = (CanvasTexture2D) texture;
		// Wraps the texture's bitmap in a fresh Canvas; clearing with PorterDuff CLEAR first means
		// the action always draws onto a fully transparent texture.
		final Canvas textureCanvas = new Canvas(canvasTexture.bitmap);
		textureCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvasTextureDrawingAction.execute(textureCanvas);
	}

	@Override
	public void drawText(IFont font, float x, float y, int color, String text)
	{
		final Paint textPaint = ((FontRenderer2D) font).paint;
		final float textSize = textPaint.getTextSize();
		textPaint.setColor(color);
		// Canvas.drawText takes y as the baseline, so adding the text size treats the given y as
		// the top of the text; for a 20 px font at y=10 the baseline is 30.
		this.canvas.drawText(text, x, y + textSize, textPaint);
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, IPen2D pen)
	{
		((PenRenderer2D) pen).drawLine(this.canvas, x1, y1, x2, y2);
	}

	@Override
	public void drawLines(final float[] points, final int startIndex, final int length, final IPen2D pen)
	{
		((PenRenderer2D) pen).drawLines(this.canvas, points, startIndex, length);
	}

	@Override
	public void drawLinesStrip(final float[] points, final int startIndex, final int length, final IPen2D pen)
	{
		((PenRenderer2D) pen).drawLinesStrip(this.canvas, points, startIndex, length);
	}

	@Override
	public void drawRect(float leftBorderX, float topBorderY, float rightBorderX, float bottomBorderY, IPen2D pen)
	{
		// Culls the rectangle only when both borders lie on the same outer side of the cached
		// viewport; e.g. left=-5 and right=-1 skip, while left=-5 and right=3 still draw.
		if (leftBorderX < 0 && rightBorderX < 0) return;
		if (topBorderY < 0 && bottomBorderY < 0) return;
		if (topBorderY > this.viewportHeight && bottomBorderY > this.viewportHeight) return;
		if (leftBorderX > this.viewportWidth && rightBorderX > this.viewportWidth) return;

		((PenRenderer2D) pen).drawRect(this.canvas, leftBorderX, topBorderY, rightBorderX, bottomBorderY);
	}

	@Override
	public void drawRects(final float[] bounds, final int startIndex, final int length, final IPen2D pen)
	{
		PenRenderer2D penRenderer = (PenRenderer2D) pen;
		// length counts floats, four per rectangle, starting at startIndex; length=10 draws two
		// rectangles and ignores the last two values.
		for (int k = 0, n = length / 4; k < n; ++k)
		{
			final int index = k * 4 + startIndex;
			penRenderer.drawRect(this.canvas, bounds[index], bounds[index + 1], bounds[index + 2], bounds[index + 3]);
		}
	}

	@Override
	public void drawEllipse(float centerX, float centerY, float width, float height, IPen2D pen)
	{
		// Reuses the shared scratch rect to avoid allocating; its contents are only meaningful
		// until the next call that sets it.
		final RectF rect = this.scratchRect;
		final float halfWidth = width / 2;
		final float halfHeight = height / 2;
		rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
		((PenRenderer2D) pen).drawEllipse(this.canvas, rect);
	}

	@Override
	public void drawEllipses(final float[] centers, final int startIndex, final int length, final float width, final float height, final IPen2D pen)
	{
		// Two floats per center; every ellipse uses the same width and height.
		for (int k = 0, n = length / 2; k < n; ++k)
		{
			final int index = k * 2 + startIndex;
			drawEllipse(centers[index], centers[index + 1], width, height, pen);
		}
	}

	@Override
	public void drawEllipse(float centerX, float centerY, float width, float height, IPen2D pen, IBrush2D brush)
	{
		final RectF rect = this.scratchRect;
		final float halfWidth = width / 2;
		final float halfHeight = height / 2;
		rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
		((BrushRenderer2D) brush).fillEllipse(this.canvas, rect);
		((PenRenderer2D) pen).drawEllipse(this.canvas, rect);
	}

	@Override
	public void drawEllipses(final float[] centers, final int startIndex, final int length, final float width, final float height, final IPen2D pen,
			final IBrush2D brush)
	{
		for (int k = 0, n = length / 2; k < n; ++k)
		{
			final int index = k * 2 + startIndex;
			drawEllipse(centers[index], centers[index + 1], width, height, pen, brush);
		}
	}

	@Override
	public void drawEllipse(float centerX, float centerY, float width, float height, IBrush2D brush)
	{
		final RectF rect = this.scratchRect;
		final float halfWidth = width / 2;
		final float halfHeight = height / 2;
		rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
		((BrushRenderer2D) brush).fillEllipse(this.canvas, rect);
	}

	@Override
	public void drawEllipses(final float[] centers, final int startIndex, final int length, final float width, final float height, final IBrush2D brush)
	{
		for (int k = 0, n = length / 2; k < n; ++k)
		{
			final int index = k * 2 + startIndex;
			drawEllipse(centers[index], centers[index + 1], width, height, brush);
		}
	}

	@Override
	public void fillRect(float leftBorderX, float topBorderY, float rightBorderX, float bottomBorderY, IBrush2D brush)
	{
		// Unlike drawRect, no viewport culling is done here.
		this.scratchRect.set(leftBorderX, topBorderY, rightBorderX, bottomBorderY);
		((BrushRenderer2D) brush).fillRect(this.canvas, this.scratchRect);
	}

	@Override
	public void fillRects(final float[] bounds, final int startIndex, final int length, final IBrush2D brush)
	{
		for (int k = 0, n = length / 4; k < n; ++k)
		{
			final int index = k * 4 + startIndex;
			fillRect(bounds[index], bounds[index + 1], bounds[index + 2], bounds[index + 3], brush);
		}
	}

	@Override
	public int getViewportHeight()
	{
		return this.viewportHeight;
	}

	@Override
	public int getViewportWidth()
	{
		return this.viewportWidth;
	}

	@Override
	public void restore()
	{
		this.canvas.restore();
	}

	@Override
	public void rotate(float degrees)
	{
		this.canvas.rotate(degrees);
	}

	@Override
	public void save()
	{
		this.canvas.save();
	}

	@Override
	public void scale(float sx, float sy)
	{
		this.canvas.scale(sx, sy);
	}

	@Override
	public void translate(float x, float y)
	{
		this.canvas.translate(x, y);
	}

	@Override
	public void setTexturePixels(final IPixelTexture2D texture, final int[] buffer, final int offset)
	{
		final Bitmap bitmap = ((CanvasTexture2D) texture).bitmap;
		// The bitmap width serves as both row stride and copy width, so buffer must hold offset
		// plus width times height values for the whole bitmap.
		final int stride = bitmap.getWidth();
		bitmap.setPixels(buffer, offset, stride, 0, 0, stride, bitmap.getHeight());
	}

	@Override
	public void setTexturePixels(final IPixelTexture2D texture, final int x, final int y, final int width, final int height, final int[] buffer, final int offset)
	{
		final Bitmap bitmap = ((CanvasTexture2D) texture).bitmap;
		// Rows in buffer are still strided by the full bitmap width, not by the given width.
		final int stride = bitmap.getWidth();
		bitmap.setPixels(buffer, offset, stride, x, y, width, height);
	}

	@Override
	public void drawTexture(ITexture2D texture, float leftBorderX, float topBorderY, float rightBorderX, float bottomBorderY)
	{
		final CanvasTexture2D canvasTexture = (CanvasTexture2D) texture;

		// Reversed borders request a mirrored image rather than an empty rectangle.
		final boolean flipHorizontally = leftBorderX > rightBorderX;
		final boolean flipVertically = topBorderY > bottomBorderY;
		if ((flipHorizontally || flipVertically) == false)
		{
			this.scratchRect.set(leftBorderX, topBorderY, rightBorderX, bottomBorderY);
			this.canvas.drawBitmap(canvasTexture.bitmap, canvasTexture.sourceRect, this.scratchRect, null);
		}
		else
		{
			this.canvas.save();
			if (flipHorizontally)
			{
				// Mirrors around the vertical line through the rectangle's center, then swaps the
				// borders so the destination rect is ordered; e.g. left=100, right=40 mirrors
				// about x=70 and draws into 40..100, landing in the same area but flipped.
				this.canvas.scale(-1, 1, (leftBorderX + rightBorderX) / 2, 0);
				final float t = leftBorderX;
				leftBorderX = rightBorderX;
				rightBorderX = t;
			}
			if (flipVertically)
			{
				this.canvas.scale(1, -1, 0, (topBorderY + bottomBorderY) / 2);
				final float t = topBorderY;
				topBorderY = bottomBorderY;
				bottomBorderY = t;
			}
			this.scratchRect.set(leftBorderX, topBorderY, rightBorderX, bottomBorderY);
			this.canvas.drawBitmap(canvasTexture.bitmap, canvasTexture.sourceRect, this.scratchRect, null);
			// Undoes the mirroring scale so later drawing is unaffected.
			this.canvas.restore();
		}
	}

	@Override
	public void drawTexture(ITexture2D texture, final float[] bounds, final int startIndex, final int length)
	{
		for (int k = 0, n = length / 4; k < n; ++k)
		{
			final int index = k * 4 + startIndex;
			drawTexture(texture, bounds[index], bounds[index + 1], bounds[index + 2], bounds[index + 3]);
		}
	}

	@Override
	public void drawSprite(final ITexture2D texture, final float x, final float y)
	{
		final CanvasTexture2D canvasTexture = (CanvasTexture2D) texture;
		final Bitmap bitmap = canvasTexture.bitmap;
		final Rect source = canvasTexture.sourceRect;
		// Draws at the texture's own size with (x, y) as its top-left corner.
		this.scratchRect.set(x, y, x + texture.getWidth(), y + texture.getHeight());
		this.canvas.drawBitmap(bitmap, source, this.scratchRect, null);
	}

	@Override
	public void drawSprites(final ITexture2D texture, final float[] points, final int startIndex, final int length)
	{
		for (int k = 0, n = length / 2; k < n; ++k)
		{
			final int index = startIndex + k * 2;
			drawSprite(texture, points[index], points[index + 1]);
		}
	}

	@Override
	public void drawTrianglesStrip(final float[] points, final int startIndex, final int length, final IBrush2D brush)
	{
		// Reads the first pair unconditionally, so length must be at least 2; the remaining pairs
		// are fed to the strip one at a time.
		final float x = points[startIndex], y = points[startIndex + 1];
		final IPathDrawingContext pathContext = beginTrianglesStrip(brush, x, y);
		for (int k = 1, n = length / 2; k < n; ++k)
		{
			final int index = k * 2 + startIndex;
			pathContext.moveTo(points[index], points[index + 1]);
		}
		pathContext.end();
	}

	@Override
	public IPathDrawingContext beginTrianglesStrip(final IBrush2D brush, final float x, final float y)
	{
		return this.trianglesStripContext.begin(brush, x, y);
	}

	@Override
	public void clear()
	{
		this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	private final RectF scratchRect = new RectF();
	/**
	 * Collects segments as consecutive endpoint pairs and hands them to the pen in a single
	 * drawLines call when end() runs.
	 */
	private IPathDrawingContext linePathContext = new IPathDrawingContext()
	{
		private PenRenderer2D pen;
		private float lastX, lastY;
		private final FloatValues points = new FloatValues();
		private final float[] segment = new float[4];

		@Override
		public IPathDrawingContext begin(final IPathColor pathColor, final float startX, final float startY)
		{
			this.pen = (PenRenderer2D) pathColor;
			this.lastX = startX;
			this.lastY = startY;
			return this;
		}

		@Override
		public void end()
		{
			// Passes the number of stored floats as the length, then clears them so the next begin
			// starts with no points.
			this.pen.drawLines(canvas, this.points.getItemsArray(), 0, this.points.size());
			this.points.clear();
		}

		@Override
		public IPathDrawingContext moveTo(final float x, final float y)
		{
			final float[] segment = this.segment;
			segment[0] = this.lastX;
			segment[1] = this.lastY;
			segment[2] = x;
			segment[3] = y;
			// The same four-element array is reused for every segment.
			this.points.add(segment);
			this.lastX = x;
			this.lastY = y;
			return this;
		}

		@Override
		public IPathDrawingContext moveToPoints(final float[] points, final int offset, final int length)
		{
			for (int i = 0, n = length / 2; i < n; ++i)
			{
				final int index = i * 2 + offset;
				moveTo(points[index], points[index + 1]);
			}
			return this;
		}
	};

	/**
	 * Builds the filled area of a triangle strip: each new point closes a triangle with the two
	 * points before it, all gathered in one Path that is filled once.
	 */
	private final IPathDrawingContext trianglesStripContext = new IPathDrawingContext()
	{

		private BrushRenderer2D brush;
		private float previousX, currentX;
		private float previousY, currentY;
		private Path path = new Path();

		@Override
		public IPathDrawingContext begin(final IPathColor pathColor, final float startX, final float startY)
		{
			this.brush = (BrushRenderer2D) pathColor;
			this.currentX = this.previousX = startX;
			this.currentY = this.previousY = startY;
			return this;
		}

		@Override
		public void end()
		{
			this.brush.fillPath(canvas, this.path);
			// Resets the path so the shared context can be reused by the next beginTrianglesStrip.
			this.path.reset();
		}

		@Override
		public IPathDrawingContext moveTo(final float x, final float y)
		{
			// With begin at A then points B, C, D the triangles are A-A-B (which adds no area),
			// A-B-C and B-C-D.
			this.path.moveTo(this.previousX, this.previousY);
			this.path.lineTo(this.currentX, this.currentY);
			this.path.lineTo(x, y);
			this.path.lineTo(this.previousX, this.previousY);
			this.previousX = this.currentX;
			this.previousY = this.currentY;
			this.currentX = x;
			this.currentY = y;
			return this;
		}

		@Override
		public IPathDrawingContext moveToPoints(final float[] points, final int offset, final int length)
		{
			for (int i = 0, n = length / 2; i < n; ++i)
			{
				final int index = i * 2 + offset;
				moveTo(points[index], points[index + 1]);
			}
			return this;
		}
	};

	/**
	 * The font's size is captured at begin, so every text drawn in this context is shifted down by
	 * that size like drawText.
	 */
	private class CanvasTextDrawingContext implements ITextDrawingContext
	{
		private Paint paint;
		private float textSize;

		@Override
		public ITextDrawingContext begin(final IFont font, final int color)
		{
			this.paint = ((FontRenderer2D) font).paint;
			this.paint.setColor(color);
			this.textSize = paint.getTextSize();
			return this;
		}

		@Override
		public ITextDrawingContext drawText(final float x, final float y, final String text)
		{
			canvas.drawText(text, x, y + this.textSize, this.paint);

			return this;
		}

		@Override
		public void end()
		{
		}

	}
}
