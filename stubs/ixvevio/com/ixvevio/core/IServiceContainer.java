// Stand-in for the IxveVio charting library (outside code, not served by any registry): IServiceContainer.
package com.ixvevio.core;

public interface IServiceContainer {
    <T> void registerService(Class<T> type, T service);
    <T> T getService(Class<T> type);
    <T> void deregisterService(Class<T> type);
}
