// Stand-in for the IxveVio charting library (outside code, not served by any registry): TextureBrushStyle.
package com.ixvevio.drawing.common;

import android.graphics.Color;

public abstract class TextureBrushStyle extends BrushStyle {
    protected final int startColor;
    protected final int endColor;

    protected TextureBrushStyle(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getColor() {
        return startColor;
    }

    @Override
    public boolean isVisible() {
        return Color.alpha(startColor) != 0 || Color.alpha(endColor) != 0;
    }
}
