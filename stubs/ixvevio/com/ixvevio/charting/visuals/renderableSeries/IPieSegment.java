// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPieSegment.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;

public interface IPieSegment extends IThemeable, IAttachable, IInvalidatableElement, ISuspendable {
    void addIsSelectedChangeListener(PieSegmentChangeListener listener);
    void removeIsSelectedChangeListener(PieSegmentChangeListener listener);
    BrushStyle getFillStyle();
    void setFillStyle(BrushStyle fillStyle);
    boolean getIsSelected();
    void setIsSelected(boolean isSelected);
    IStyle<IPieSegment> getSelectedSegmentStyle();
    void setSelectedSegmentStyle(IStyle<IPieSegment> style);
    PenStyle getStrokeStyle();
    void setStrokeStyle(PenStyle strokeStyle);
    String getTitle();
    void setTitle(String title);
    FontStyle getTitleStyle();
    void setTitleStyle(FontStyle titleStyle);
    double getValue();
    void setValue(double value);
}
