// Stand-in for the IxveVio charting library (outside code, not served by any registry): ICollectionObserver.
package com.ixvevio.core.observable;

public interface ICollectionObserver<E> {
    void onCollectionChanged(ObservableCollection<E> sender, CollectionChangedEventArgs<E> args) throws Exception;
}
