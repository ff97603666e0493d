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
     * Base URL used while Ixlera.Builder.baseUrl is null. It is local, so such a build reaches no
     * public host; a run points it at its own server with setDefaultBaseUrl before Ixlera is built,
     * since the services read the URL once when they are created.
     */
    private static String defaultBaseUrl = "http://127.0.0.1/";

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
        return (baseUrl == null) ? defaultBaseUrl : baseUrl;
    }

    /**
     * The URL must end with a slash, e.g. "http://127.0.0.1:8080/".
     */
    public static void setDefaultBaseUrl(String baseUrl) {
        defaultBaseUrl = baseUrl;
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
