// Stand-in for the IxveVio charting library (outside code, not served by any registry): ClipMode.
package com.ixvevio.charting;

public enum ClipMode {
    None, StretchAtExtents, ClipAtMin, ClipAtMax, ClipAtExtents
}
