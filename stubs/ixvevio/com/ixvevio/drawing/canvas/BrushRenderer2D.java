// Stand-in for the IxveVio charting library (outside code, not served by any registry): BrushRenderer2D.
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.TextureMappingMode;

abstract class BrushRenderer2D<TStyle extends BrushStyle> implements IBrush2D {
    protected final Paint paint = new Paint();
    protected final TStyle style;
    protected final TextureMappingMode textureMappingMode;

    protected BrushRenderer2D(TStyle style, float opacity, TextureMappingMode textureMappingMode) {
        this.style = style;
        this.textureMappingMode = textureMappingMode;
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha((int) (255 * opacity));
    }

    /** Sets the style's shader over the primitive or, per screen, over the whole canvas. */
    protected final void applyTexture(Canvas canvas, RectF rect) {
        if (textureMappingMode == TextureMappingMode.PerScreen) style.initPaint(paint, 0, 0, canvas.getWidth(), canvas.getHeight());
        else style.initPaint(paint, rect.left, rect.top, rect.right, rect.bottom);
    }

    public abstract void fillRect(Canvas canvas, RectF rect);
    public abstract void fillEllipse(Canvas canvas, RectF rect);
    public abstract void fillPath(Canvas canvas, Path path);
    public abstract int getColorCode();
}
