package com.ixlera.sdk.core.config;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.UtcDateTypeAdapter;

import java.util.Date;

/**
 * Class to store data that configuration overrides concerning service itself - rules for connecting, parsing objects, etc
 */

public class ServiceConfig implements IServiceConfig, Cloneable {

    private static IServiceConfig instance = null;

    /**
     * Built while the object is constructed and calls getApiDateFormat at that point, so an
     * overriding subclass would run before its own fields are set.
     */
    private final Gson gson = new GsonBuilder()
            .setDateFormat(getApiDateFormat())
            .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create();

    protected ServiceConfig() {
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static IServiceConfig getInstance() {
        if (instance == null) {
            instance = new ServiceConfig();
        }
        return instance;
    }

    @Override
    public String getBaseURL() {
        String baseUrl = Ixlera.getBaseUrl();
        // Used only when Ixlera.getBaseUrl() returns null. The trailing slash lets relative
        // paths such as "v4/auth/refresh/client" join under the host.
        return (baseUrl == null) ? "https://api.snrapi.com/" : baseUrl;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public String getApiDateFormat() {
        return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    @Override
    public String getApiVersion() {
        return "4.3";
    }

    @Override
    public int getConnectTimeout() {
        return 0;
    }

    @Override
    public int getReadTimeout() {
        return 0;
    }

    @Override
    public long getWriteTimeout() {
        return 0;
    }

}
