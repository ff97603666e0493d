// Stand-in for the IxveVio charting library (outside code, not served by any registry): R.
package com.ixvevio.charting;

/**
 * Resource ids of the library's own layouts. The library's res/ is not part of the project, so the
 * ids are unset (0) and inflating these tooltip/legend layouts fails with Resources.NotFoundException.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static int legend_placeholder_layout;
        public static int ixvevio_default_cursor_modifier_tooltip_container;
        public static int ixvevio_default_tooltip_modifier_tooltip_container;

        private layout() {
        }
    }
}
