// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISmartList.
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

public interface ISmartList<T> extends ISciList<T> {
    int findIndex(T value, SearchMode searchMode);
    boolean isDataSortedAscending();
    boolean isDataEvenlySpaced();
}
