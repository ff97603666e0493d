// Stand-in for the IxveVio charting library (outside code, not served by any registry): PenStyleBuilder.
package com.ixvevio.extensions.builders;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

/** Builds pen styles; thickness is given in dip. */
public abstract class PenStyleBuilder<TBuilder extends PenStyleBuilder<TBuilder>> {
    protected final DisplayMetrics displayMetrics;
    protected int color = Color.WHITE;
    protected float thickness = 1f;
    protected boolean antiAliasing = true;

    protected PenStyleBuilder(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public final TBuilder withColor(int color) {
        this.color = color;
        return getThis();
    }

    public final TBuilder withThickness(float thickness) {
        this.thickness = thickness;
        return getThis();
    }

    public final TBuilder withAntiAliasing(boolean antiAliasing) {
        this.antiAliasing = antiAliasing;
        return getThis();
    }

    protected abstract TBuilder getThis();

    public abstract PenStyle build();

    public static class SolidPenStyleBuilder extends PenStyleBuilder<SolidPenStyleBuilder> {
        public SolidPenStyleBuilder(DisplayMetrics displayMetrics) {
            super(displayMetrics);
        }

        @Override
        protected SolidPenStyleBuilder getThis() {
            return this;
        }

        @Override
        public PenStyle build() {
            final float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thickness, displayMetrics);
            return new SolidPenStyle(color, antiAliasing, pixels, null);
        }
    }
}
