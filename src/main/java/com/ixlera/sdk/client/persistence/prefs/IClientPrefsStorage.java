package com.ixlera.sdk.client.persistence.prefs;

import com.ixlera.sdk.core.model.Token;

/**
 * Provides methods to save and read Client's information that is stored in Shared Preferences.
 */
public interface IClientPrefsStorage {

    /**
     * Reads an instance of client's API key.
     *
     * @return an instance of {@link String}.
     */
    String readClientApiKey();

    /**
     * Read an instance of client's authorisation token.
     *
     * @return instance of {@link Token}.
     */
    Token readClientToken();

    /**
     * Saves an instance of client's API key.
     *
     * @param apiKey an instance of {@link String} which will be saved.
     */
    void saveClientApiKey(final String apiKey);

    /**
     * Saves an instance of client's authorisation token.
     *
     * @param token an instance of {@link Token}.
     */
    void saveClientToken(final Token token);

}
