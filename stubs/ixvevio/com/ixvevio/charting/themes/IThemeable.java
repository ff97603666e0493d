// Stand-in for the IxveVio charting library (outside code, not served by any registry): IThemeable.
package com.ixvevio.charting.themes;

public interface IThemeable {
    void applyThemeProvider(IThemeProvider themeProvider);
}
