// Stand-in for the IxveVio charting library (outside code, not served by any registry): IEventAggregator.
package com.ixvevio.core.utility.messaging;

import com.ixvevio.core.common.Action1;

public interface IEventAggregator {
    <T> void subscribe(Class<T> messageType, Action1<T> action, boolean keepStrongReference);
    <T> void unsubscribe(Class<T> messageType, Action1<T> action);
    void publish(Object message);
}
