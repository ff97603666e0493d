// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.utils.WidgetUtils (not served by any registry).
package com.ixlera.sdk.core.utils;

/**
 * Layout arithmetic for the content widgets.
 */
public class WidgetUtils {

    /**
     * How many cards of cardWidth fit side by side in widgetWidth with spacing between them; at
     * least 1. For example cards of 300 px with 20 px spacing in 1000 px give 3 columns.
     */
    public static int calculateNumberOfColumns(int cardWidth, float widgetWidth, int spacing) {
        if (cardWidth + spacing <= 0) {
            return 1;
        }
        int columns = (int) ((widgetWidth + spacing) / (cardWidth + spacing));
        return Math.max(1, columns);
    }
}
