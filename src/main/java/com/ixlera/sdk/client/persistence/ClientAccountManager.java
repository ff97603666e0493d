package com.ixlera.sdk.client.persistence;

import com.ixlera.sdk.client.persistence.prefs.ClientSharedPrefsStorage;
import com.ixlera.sdk.client.persistence.prefs.IClientPrefsStorage;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.persistence.AuthAccountManager;

/**
 * Implementation of {@link IClientAccountManager} interface. Implements singleton pattern.
 * Handles the authorisation token, API key applied to the current running SDK and information about user: custom email,
 * custom identifier, login, UUID.
 */
public class ClientAccountManager extends AuthAccountManager implements IClientAccountManager {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static IClientAccountManager instance;

    private String clientApiKey;
    /**
     * Field initialisers run before the constructor body, so prefsStorage and the stored token are
     * already in place when the constructor calls setApiKey.
     */
    private final IClientPrefsStorage prefsStorage = ClientSharedPrefsStorage.getInstance();
    private final ClientManager clientManager;
    private Token clientToken = prefsStorage.readClientToken();

    private ClientAccountManager() {
        // clientManager is assigned only after this call, so setApiKey must not use it.
        setApiKey(Ixlera.getClientApiKey());
        clientManager = ClientManager.getInstance();
    }

    /**
     * Gets an instance of ClientAccountManager.
     *
     * @return an instance.
     */
    public static synchronized IClientAccountManager getInstance() {
        if (instance == null) {
            instance = new ClientAccountManager();
        }

        return instance;
    }

    /**
     * Gets a client API key applied to SDK.
     *
     * @return client API key as a string.
     */
    @Override
    public String getApiKey() {
        return clientApiKey;
    }

    /**
     * Gets a custom user e-mail address assigned to a user.
     *
     * @return custom email address as a string.
     */
    @Override
    public String getCustomEmail() {
        return clientManager.getCustomEmail();
    }

    /**
     * Gets a custom user identifier assigned to a user.
     *
     * @return custom user identifier as a string.
     */
    @Override
    public String getCustomIdentifier() {
        return clientManager.getCustomIdentifier();
    }

    /**
     * Gets a login of a user.
     *
     * @return login of a user as a string.
     */
    @Override
    public String getLogin() {
        return clientManager.getLogin();
    }

    /**
     * Gets an authorisation token.
     *
     * @return authorisation token.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public Token getToken() {
        return clientToken;
    }

    /**
     * Gets a UUID of a user.
     *
     * @return UUID of a user as a string.
     */
    @Override
    public String getUuid() {
        return clientManager.getUuid();
    }

    /**
     * Checks if custom e-mail is assigned to a user.
     *
     * @return true or false value.
     */
    @Override
    public boolean hasCustomEmail() {
        return clientManager.hasCustomEmail();
    }

    /**
     * Checks if custom identifier is assigned to a user.
     *
     * @return true or false value.
     */
    @Override
    public boolean hasCustomIdentifier() {
        return clientManager.hasCustomIdentifier();
    }

    @Override
    public String onSigningAttempt(final String login) {
        // Returns the UUID to sign in with; nothing is persisted until onSigningSuccess() runs.
        return clientManager.onSigningAttempt(login);
    }

    @Override
    public void onSigningSuccess() {
        clientManager.onSigningSuccess();
    }

    /**
     * Sets a client API key applied in SDK.
     *
     * @param clientApiKey a client API key to be applied in SDK.
     */
    @Override
    public void setApiKey(final String clientApiKey) {
        this.clientApiKey = clientApiKey;
        // The saved key is read before the new one is written; in the other order the comparison
        // would always match and the token would never be cleared.
        String savedApiKey = prefsStorage.readClientApiKey();
        // A stored key that differs from the new one clears the token read at start-up. With no
        // stored key, as on a first run, the token is kept.
        if (savedApiKey != null && !savedApiKey.equals(clientApiKey)) {
            clearToken();
        }
        prefsStorage.saveClientApiKey(clientApiKey);
    }


    /**
     * Sets a custom user e-mail assigned to the user.
     *
     * @param customEmail custom e-mail address to be set.
     */
    @Override
    public void setCustomEmail(String customEmail) {
        clientManager.setCustomEmail(customEmail);
    }

    /**
     * Sets a custom user identifier assigned to the user.
     *
     * @param customIdentifier custom user identifier to be set.
     */
    @Override
    public void setCustomIdentifier(String customIdentifier) {
        clientManager.setCustomIdentifier(customIdentifier);
    }

    /**
     * Resets the tracking scope, e.g. stores a new user UUID and removes other data previously attached to
     * a client.
     */
    @Override
    public void setNewAnonymousClient() {
        clientManager.setNewAnonymousClient();
    }

    /**
     * Sets an authorisation token to be used in API calls.
     *
     * @param clientToken authorisation token to be set.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public void setToken(final Token clientToken) {
        // Memory and preferences are updated together, so a later instance reads the same token
        // back from prefsStorage.
        this.clientToken = clientToken;
        prefsStorage.saveClientToken(clientToken);
    }
}
