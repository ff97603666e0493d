// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPaletteProvider.
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

import com.ixvevio.core.framework.IAttachable;

public interface IPaletteProvider extends IAttachable {
    void update();
}
