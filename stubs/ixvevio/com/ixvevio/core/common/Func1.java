// Stand-in for the IxveVio charting library (outside code, not served by any registry): Func1.
package com.ixvevio.core.common;

public interface Func1<T, TResult> {
    TResult func(T arg);
}
