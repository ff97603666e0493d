// Stand-in for the IxveVio charting library (outside code, not served by any registry): Action1.
package com.ixvevio.core.common;

public interface Action1<T> {
    void execute(T arg);
}
