/*
 * Cache contract keyed by type: save stores an object and get retrieves one by its class.
 */
package com.ixlera.sdk.core.persistence.manager;

public interface ICacheManager<T> {
    T get(Class<T> clazz);

    void save(T object);
}
