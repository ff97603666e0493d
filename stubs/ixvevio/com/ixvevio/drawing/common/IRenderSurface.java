// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRenderSurface.
package com.ixvevio.drawing.common;

import android.graphics.Bitmap;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IInvalidatableElement;

public interface IRenderSurface extends IHitTestable, IInvalidatableElement {
    boolean supportsTransparency();
    void exportToBitmap(Bitmap bitmap);
    void setRenderer(IRenderSurfaceRenderer renderer);
}
