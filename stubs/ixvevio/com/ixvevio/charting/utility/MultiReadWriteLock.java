// Stand-in for the IxveVio charting library (outside code, not served by any registry): MultiReadWriteLock.
package com.ixvevio.charting.utility;

import java.util.List;

/** Takes and releases all the given locks together. */
public class MultiReadWriteLock implements IReadWriteLock {
    private final List<IReadWriteLock> locks;

    public MultiReadWriteLock(List<IReadWriteLock> locks) {
        this.locks = locks;
    }

    @Override
    public void readLock() {
        for (int i = 0; i < locks.size(); i++) locks.get(i).readLock();
    }

    @Override
    public void readUnlock() {
        for (int i = locks.size() - 1; i >= 0; i--) locks.get(i).readUnlock();
    }

    @Override
    public void writeLock() {
        for (int i = 0; i < locks.size(); i++) locks.get(i).writeLock();
    }

    @Override
    public void writeUnlock() {
        for (int i = locks.size() - 1; i >= 0; i--) locks.get(i).writeUnlock();
    }
}
