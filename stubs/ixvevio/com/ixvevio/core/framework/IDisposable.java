// Stand-in for the IxveVio charting library (outside code, not served by any registry): IDisposable.
package com.ixvevio.core.framework;

public interface IDisposable {
    void dispose();
}
