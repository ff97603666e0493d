// Stand-in for the IxveVio charting library (outside code, not served by any registry): IReadWriteLock.
package com.ixvevio.charting.utility;

public interface IReadWriteLock {
    void readLock();
    void readUnlock();
    void writeLock();
    void writeUnlock();
}
