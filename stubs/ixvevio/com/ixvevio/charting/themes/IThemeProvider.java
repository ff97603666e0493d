// Stand-in for the IxveVio charting library (outside code, not served by any registry): IThemeProvider.
package com.ixvevio.charting.themes;

import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;

public interface IThemeProvider {
    int getThemeId();
    int getIxveVioSurfaceBackground();
    PenStyle getCursorLineStyle();
    FontStyle getDefaultPieSegmentTitleStyle();
}
