/*
 * Caches objects as Gson JSON in shared preferences, keyed by class name, through a lazily created
 * process-wide instance. Only GetAccountInformation is handled: get returns null for any other
 * class and save ignores other objects.
 */
package com.ixlera.sdk.core.persistence.manager;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.core.persistence.prefs.SharedPrefsStorage;

public final class CacheManager<T> extends SharedPrefsStorage implements ICacheManager<T> {

    private static ICacheManager instance;

    private CacheManager() {
        super();
    }

    @Override
    public T get(Class<T> clazz) {
        // The class must match exactly, so subclasses of GetAccountInformation are not read.
        if (clazz == GetAccountInformation.class) {
            return (T) getAccountInformation();
        }
        return null;
    }

    private GetAccountInformation getAccountInformation() {
        String json = sharedPreferences.getString(GetAccountInformation.class.getName(), null);
        // When nothing is stored, json is null and Gson returns null for it, so the caller gets
        // null.
        return gson.fromJson(json, GetAccountInformation.class);
    }

    public static <T> ICacheManager getInstance() {
        if (instance == null) {
            // The first call runs the superclass constructor, which needs the application context
            // to be set already.
            instance = new CacheManager<T>();
        }
        return instance;
    }

    @Override
    public void save(T object) {
        if (object.getClass() == GetAccountInformation.class) {
            saveAccountInformation(((GetAccountInformation) object));
        }
    }

    private void saveAccountInformation(GetAccountInformation accountInformation) {
        String json = gson.toJson(accountInformation);
        // The key is the runtime class name, which the check in save makes equal to the key read
        // in getAccountInformation; apply writes in the background.
        sharedPreferences.edit().putString(accountInformation.getClass().getName(), json).apply();
    }
}
