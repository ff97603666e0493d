// Stand-in for the IxveVio charting library (outside code, not served by any registry): CanvasLayout.
package com.ixvevio.charting.visuals.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup that places each child at the left/top (or right/bottom) given in its LayoutParams,
 * with an alignment: horizontal 0 left edge, 1 centre, 2 right edge at the position; vertical 0 top
 * edge, 4 centre, 8 bottom edge at the position.
 */
public class CanvasLayout extends ViewGroup {
    public CanvasLayout(Context context) {
        super(context);
    }

    public CanvasLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l, height = b - t;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            final int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            final ViewGroup.LayoutParams params = child.getLayoutParams();
            int left = 0, top = 0;
            if (params instanceof LayoutParams) {
                final LayoutParams lp = (LayoutParams) params;
                if (lp.left != LayoutParams.UNSET) left = lp.left - ((lp.alignment & 1) != 0 ? w / 2 : (lp.alignment & 2) != 0 ? w : 0);
                else if (lp.right != LayoutParams.UNSET) left = width - lp.right - w;
                if (lp.top != LayoutParams.UNSET) top = lp.top - ((lp.alignment & 4) != 0 ? h / 2 : (lp.alignment & 8) != 0 ? h : 0);
                else if (lp.bottom != LayoutParams.UNSET) top = height - lp.bottom - h;
            }
            layoutChildAt(child, left, top, left + w, top + h);
        }
    }

    protected void layoutChildAt(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        static final int UNSET = Integer.MIN_VALUE;
        int left = UNSET, top = UNSET, right = UNSET, bottom = UNSET;
        int alignment;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setLeft(int left) {
            setLeftWithAlignment(left, 0);
        }

        public void setLeftWithAlignment(int left, int horizontalAlignment) {
            this.left = left;
            this.right = UNSET;
            alignment = (alignment & ~3) | (horizontalAlignment & 3);
        }

        public void setRight(int right) {
            this.right = right;
            this.left = UNSET;
            alignment &= ~3;
        }

        public void setTop(int top) {
            setTopWithAlignment(top, 0);
        }

        public void setTopWithAlignment(int top, int verticalAlignment) {
            this.top = top;
            this.bottom = UNSET;
            alignment = (alignment & ~12) | (verticalAlignment & 12);
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
            this.top = UNSET;
            alignment &= ~12;
        }
    }
}
