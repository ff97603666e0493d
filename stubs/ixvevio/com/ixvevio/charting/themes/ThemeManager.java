// Stand-in for the IxveVio charting library (outside code, not served by any registry): ThemeManager.
package com.ixvevio.charting.themes;

import android.content.Context;

/**
 * Maps theme ids to theme providers. The stand-in ships no theme styles, so there is no provider for
 * any id; themed elements keep their own defaults.
 */
public final class ThemeManager {
    public static final int DEFAULT_THEME = 0;

    private ThemeManager() {
    }

    public static IThemeProvider getThemeProvider(int themeId) {
        return null;
    }

    public static void applyTheme(IThemeable themeable, int themeId, Context context) {
        final IThemeProvider provider = getThemeProvider(themeId);
        if (provider != null) themeable.applyThemeProvider(provider);
    }
}
