// Stand-in for the IxveVio charting library (outside code, not served by any registry): ViewUtil.
package com.ixvevio.core.utility;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import com.ixvevio.core.framework.IHitTestable;

public final class ViewUtil {
    private ViewUtil() {
    }

    private static boolean offset(View from, IHitTestable to, int[] out) {
        if (to == null || to.getView() == null) return false;
        final int[] a = new int[2];
        final int[] b = new int[2];
        from.getLocationInWindow(a);
        to.getView().getLocationInWindow(b);
        out[0] = a[0] - b[0];
        out[1] = a[1] - b[1];
        return true;
    }

    public static boolean getBoundsRelativeTo(View view, IHitTestable relativeTo, Rect out) {
        final int[] d = new int[2];
        if (!offset(view, relativeTo, d)) return false;
        out.set(d[0], d[1], d[0] + view.getWidth(), d[1] + view.getHeight());
        return true;
    }

    public static boolean getBoundsRelativeTo(View view, IHitTestable relativeTo, RectF out) {
        final int[] d = new int[2];
        if (!offset(view, relativeTo, d)) return false;
        out.set(d[0], d[1], d[0] + view.getWidth(), d[1] + view.getHeight());
        return true;
    }

    public static boolean isPointWithinBounds(View view, float x, float y) {
        return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
    }

    public static boolean isPointWithinBounds(View view, float x, float y, IHitTestable relativeTo) {
        final PointF p = new PointF(x, y);
        return translatePoint(view, p, relativeTo) && isPointWithinBounds(view, p.x, p.y);
    }

    /** Moves a point given relative to {@code from} into the coordinates of {@code view}. */
    public static boolean translatePoint(View view, PointF point, IHitTestable from) {
        final int[] d = new int[2];
        if (!offset(view, from, d)) return false;
        point.offset(-d[0], -d[1]);
        return true;
    }
}
