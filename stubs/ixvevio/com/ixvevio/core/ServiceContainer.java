// Stand-in for the IxveVio charting library (outside code, not served by any registry): ServiceContainer.
package com.ixvevio.core;

import java.util.HashMap;

public class ServiceContainer implements IServiceContainer {
    private final HashMap<Class<?>, Object> services = new HashMap<>();

    @Override
    public synchronized <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        return (T) services.get(type);
    }

    @Override
    public synchronized <T> void deregisterService(Class<T> type) {
        services.remove(type);
    }
}
