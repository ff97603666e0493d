// Stand-in for the IxveVio charting library (outside code, not served by any registry): ITooltipContainer.
package com.ixvevio.charting.modifiers.behaviors;

import android.view.View;
import android.view.ViewGroup;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.core.framework.IViewContainer;

public interface ITooltipContainer extends IViewContainer, IThemeable {
    View getView();
    void clear();
    void requestLayout();
    void invalidate();
    void setLayoutParams(ViewGroup.LayoutParams params);
}
