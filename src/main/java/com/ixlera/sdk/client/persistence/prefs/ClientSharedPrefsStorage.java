package com.ixlera.sdk.client.persistence.prefs;

import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.persistence.prefs.SharedPrefsStorage;

/**
 * Implementation of {@link IClientPrefsStorage} interface. Implements singleton pattern.
 * Provides access to Shared Preferences in order to save and read information about client's API key and
 * client's authorisation token.
 */
public class ClientSharedPrefsStorage extends SharedPrefsStorage implements IClientPrefsStorage {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static IClientPrefsStorage instance;

    private ClientSharedPrefsStorage() {
    }

    /**
     * Gets an instance of ClientSharedPrefsStorage.
     *
     * @return an instance.
     */
    public static IClientPrefsStorage getInstance() {
        if (instance == null) {
            instance = new ClientSharedPrefsStorage();
        }

        return instance;
    }

    /**
     * Reads an instance of client's API key.
     *
     * @return an instance of {@link String}.
     */
    @Override
    public String readClientApiKey() {
        return sharedPreferences.getString(Keys.CLIENT_API_KEY, null);
    }

    /**
     * Read an instance of client's authorisation token.
     *
     * @return instance of {@link Token}.
     */
    @Override
    public Token readClientToken() {
        String json = sharedPreferences.getString(Keys.CLIENT_TOKEN, null);
        // A missing key gives null JSON and Gson returns null for it, so callers must handle a
        // null token.
        return gson.fromJson(json, Token.class);
    }

    /**
     * Saves an instance of client's API key.
     *
     * @param apiKey an instance of {@link String} which will be saved.
     */
    @Override
    public void saveClientApiKey(final String apiKey) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(Keys.CLIENT_API_KEY, apiKey).apply();
    }

    /**
     * Saves an instance of client's authorisation token.
     *
     * @param token an instance of {@link Token}.
     */
    @Override
    public void saveClientToken(final Token token) {
        // Gson turns a null token into the text "null", which readClientToken parses back to null.
        String json = gson.toJson(token);
        sharedPreferences.edit().putString(Keys.CLIENT_TOKEN, json).apply();
    }

}
