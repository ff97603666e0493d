// Stand-in for the IxveVio charting library (outside code, not served by any registry): IIxveVioSurfaceProvider.
package com.ixvevio.charting.visuals;

import com.ixvevio.core.framework.IContextProvider;

public interface IIxveVioSurfaceProvider extends IContextProvider {
    IIxveVioSurface getParentSurface();
}
