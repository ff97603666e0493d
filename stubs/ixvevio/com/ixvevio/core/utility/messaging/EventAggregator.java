// Stand-in for the IxveVio charting library (outside code, not served by any registry): EventAggregator.
package com.ixvevio.core.utility.messaging;

import com.ixvevio.core.common.Action1;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventAggregator implements IEventAggregator {
    private final HashMap<Class<?>, CopyOnWriteArrayList<Action1>> subscribers = new HashMap<>();

    @Override
    public synchronized <T> void subscribe(Class<T> messageType, Action1<T> action, boolean keepStrongReference) {
        CopyOnWriteArrayList<Action1> list = subscribers.get(messageType);
        if (list == null) subscribers.put(messageType, list = new CopyOnWriteArrayList<>());
        list.add(action);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> messageType, Action1<T> action) {
        final CopyOnWriteArrayList<Action1> list = subscribers.get(messageType);
        if (list != null) list.remove(action);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publish(Object message) {
        final CopyOnWriteArrayList<Action1> list;
        synchronized (this) {
            list = subscribers.get(message.getClass());
        }
        if (list != null) for (Action1 action : list) action.execute(message);
    }
}
