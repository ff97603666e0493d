// Stand-in for the IxveVio charting library (outside code, not served by any registry): TexturePenStyle.
package com.ixvevio.drawing.common;

import android.graphics.Color;

public class TexturePenStyle extends PenStyle {
    public final TextureBrushStyle textureBrushStyle;

    public TexturePenStyle(TextureBrushStyle textureBrushStyle, boolean antiAliasing, float thickness, float[] strokeDashArray) {
        super(Color.WHITE, antiAliasing, thickness, strokeDashArray);
        this.textureBrushStyle = textureBrushStyle;
    }
}
