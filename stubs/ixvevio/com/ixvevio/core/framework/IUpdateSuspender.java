// Stand-in for the IxveVio charting library (outside code, not served by any registry): IUpdateSuspender.
package com.ixvevio.core.framework;

public interface IUpdateSuspender extends IDisposable, AutoCloseable {
    @Override
    void close();
}
