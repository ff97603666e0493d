// Stand-in for the IxveVio charting library (outside code, not served by any registry): ListFactory.
package com.ixvevio.data.model;

public interface ListFactory<T> {
    ISciList<T> createList(int size);
    ISmartList<T> createSmartList(int size);
}
