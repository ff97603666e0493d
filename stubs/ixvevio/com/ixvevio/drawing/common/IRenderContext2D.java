// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRenderContext2D.
package com.ixvevio.drawing.common;

import android.graphics.Canvas;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IDisposable;

public interface IRenderContext2D extends IDisposable {
    ITextDrawingContext beginTextDrawing(IFont font, int color);
    IPathDrawingContext beginLine(IPen2D pen, float x, float y);
    IPathDrawingContext beginTrianglesStrip(IBrush2D brush, float x, float y);
    void setClipRect(float left, float top, float right, float bottom);
    void drawCanvasTexture(ICanvasTexture2D texture, Action1<Canvas> drawingAction);
    void drawText(IFont font, float x, float y, int color, String text);
    void drawLine(float x1, float y1, float x2, float y2, IPen2D pen);
    void drawLines(float[] points, int startIndex, int length, IPen2D pen);
    void drawLinesStrip(float[] points, int startIndex, int length, IPen2D pen);
    void drawRect(float left, float top, float right, float bottom, IPen2D pen);
    void drawRects(float[] bounds, int startIndex, int length, IPen2D pen);
    void drawEllipse(float centerX, float centerY, float width, float height, IPen2D pen);
    void drawEllipse(float centerX, float centerY, float width, float height, IPen2D pen, IBrush2D brush);
    void drawEllipse(float centerX, float centerY, float width, float height, IBrush2D brush);
    void drawEllipses(float[] centers, int startIndex, int length, float width, float height, IPen2D pen);
    void drawEllipses(float[] centers, int startIndex, int length, float width, float height, IPen2D pen, IBrush2D brush);
    void drawEllipses(float[] centers, int startIndex, int length, float width, float height, IBrush2D brush);
    void fillRect(float left, float top, float right, float bottom, IBrush2D brush);
    void fillRects(float[] bounds, int startIndex, int length, IBrush2D brush);
    int getViewportWidth();
    int getViewportHeight();
    void save();
    void restore();
    void rotate(float degrees);
    void scale(float sx, float sy);
    void translate(float x, float y);
    void setTexturePixels(IPixelTexture2D texture, int[] buffer, int offset);
    void setTexturePixels(IPixelTexture2D texture, int x, int y, int width, int height, int[] buffer, int offset);
    void drawTexture(ITexture2D texture, float left, float top, float right, float bottom);
    void drawTexture(ITexture2D texture, float[] bounds, int startIndex, int length);
    void drawSprite(ITexture2D texture, float x, float y);
    void drawSprites(ITexture2D texture, float[] points, int startIndex, int length);
    void drawTrianglesStrip(float[] points, int startIndex, int length, IBrush2D brush);
    void clear();
}
