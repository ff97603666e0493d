/*
 * Base for stores backed by preferences. Every subclass instance opens the same private
 * preferences file and uses the Gson instance from ServiceConfig. Keys collects the preference
 * names that those stores read and write.
 */
package com.ixlera.sdk.core.persistence.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.ServiceConfig;

public abstract class SharedPrefsStorage {

    /**
     * Opened in MODE_PRIVATE, so only this app can read it.
     */
    protected final SharedPreferences sharedPreferences;
    protected final Gson gson;

    protected SharedPrefsStorage() {
        // Ixlera's application context must be set before any subclass is constructed.
        sharedPreferences = Ixlera.getApplicationContext().getSharedPreferences(Keys.PREFS_NAME, Context.MODE_PRIVATE);
        gson = ServiceConfig.getInstance().getGson();
    }

    protected interface Keys {
        /**
         * All subclasses share this one file, including CacheManager with its class-name keys, so
         * each key must stay distinct across stores.
         */
        String PREFS_NAME = "IxleraSDKPrefs";

        String WALKTHROUGH_ID = "walkthrough_id";

        String CACHED_MODELS = "cached_api_models";

        String CLIENT_TOKEN = "client_token";
        String CLIENT_API_KEY = "client_api_key";

        String SYNALTER_RESPONSE_LIST = "synalter_response_list";
        String SYNALTER_LAST_UPDATE = "synalter_last_update";
        String IXLERA_BANNERS = "ixlera_banners";
        String DISPLAYED_IXLERA_BANNERS = "displayed_ixlera_banners";
    }
}
