// Stand-in for the IxveVio charting library (outside code, not served by any registry): CollectionChangedEventArgs.
package com.ixvevio.core.observable;

import java.util.ArrayList;
import java.util.List;

public class CollectionChangedEventArgs<E> {
    public enum Action { Add, Remove, Replace, Reset }

    public Action action;
    public int newIndex = -1;
    public int oldIndex = -1;
    private final List<E> newItems = new ArrayList<>();
    private final List<E> oldItems = new ArrayList<>();

    public List<E> getNewItems() {
        return newItems;
    }

    public List<E> getOldItems() {
        return oldItems;
    }

    public int getNewIndex() {
        return newIndex;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public void clear() {
        action = null;
        newIndex = oldIndex = -1;
        newItems.clear();
        oldItems.clear();
    }
}
