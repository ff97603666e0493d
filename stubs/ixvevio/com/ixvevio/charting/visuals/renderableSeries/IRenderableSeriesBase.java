// Stand-in for the IxveVio charting library (outside code, not served by any registry): IRenderableSeriesBase.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;

public interface IRenderableSeriesBase extends IAttachable, IInvalidatableElement, IThemeable {
    boolean getIsVisible();
    void setIsVisible(boolean isVisible);
    boolean getIsSelected();
    void setIsSelected(boolean isSelected);
}
