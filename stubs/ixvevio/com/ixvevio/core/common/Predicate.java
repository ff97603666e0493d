// Stand-in for the IxveVio charting library (outside code, not served by any registry): Predicate.
package com.ixvevio.core.common;

public interface Predicate<T> {
    boolean select(T item);
}
