// Stand-in for the IxveVio charting library (outside code, not served by any registry): IIxveVioSurfaceBase.
package com.ixvevio.charting.visuals;

import android.graphics.Bitmap;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IContextProvider;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IInvalidatableElement;

public interface IIxveVioSurfaceBase extends IHitTestable, IInvalidatableElement, IContextProvider {
    IChartModifierSurface getModifierSurface();
    IServiceContainer getServices();
    Bitmap exportToBitmap();
}
