package com.ixlera.sdk.client.persistence;

import com.ixlera.sdk.core.persistence.IClientStorage;
import com.ixlera.sdk.core.persistence.sqllite.CoreStorage;
import com.ixlera.sdk.core.persistence.sqllite.DbClient;

import java.util.UUID;

/**
 * Class that holds and updates information about user.
 */
public final class ClientManager {

    /**
     * Single instance, created under the class lock in getInstance(); volatile makes the published
     * reference visible to other threads.
     */
    private static volatile ClientManager clientManager;
    private final IClientStorage clientStorage;
    private volatile DbClient currentClient;
    private String tmpLogin;
    private String tmpUuid;

    private ClientManager(final IClientStorage clientStorage) {
        this.clientStorage = clientStorage;
        DbClient client = this.clientStorage.getClient();

        // With no stored client, a fresh anonymous one with a random UUID is created and saved.
        if (client == null) {
            setNewAnonymousClient();
        } else {
            this.currentClient = client;
        }
    }

    private boolean compareLogin(final String login) {
        // hasLogin() keeps equals from being called on a null stored login; a null argument
        // compares unequal.
        return hasLogin() && getLogin().equals(login);
    }

    static synchronized ClientManager getInstance() {
        if (clientManager == null) {
            clientManager = new ClientManager(new CoreStorage());
        }

        return clientManager;
    }

    private boolean hasLogin() {
        return getLogin() != null;
    }

    private void setLogin(final String login) {
        currentClient.setLogin(login);
        clientStorage.saveClient(currentClient.getClient());
    }

    private void setUuid(final String uuid) {
        currentClient.setUuid(uuid);
        clientStorage.saveClient(currentClient.getClient());
    }

    /**
     * Gets a custom email of a user.
     *
     * @return custom email as string.
     */
    String getCustomEmail() {
        return currentClient.getCustomEmail();
    }

    /**
     * Gets a custom identifier of a user.
     *
     * @return custom identifier as string.
     */
    String getCustomIdentifier() {
        return currentClient.getCustomIdentifier();
    }

    /**
     * Gets a login of a user.
     *
     * @return login as string.
     */
    String getLogin() {
        return currentClient.getLogin();
    }

    /**
     * Gets an UUID of a user.
     *
     * @return uuid as string.
     */
    String getUuid() {
        return currentClient.getUuid();
    }

    /**
     * Checks for a custom email presence.
     *
     * @return true when custom email exists, false otherwise.
     */
    boolean hasCustomEmail() {
        return currentClient.hasCustomEmail();
    }

    /**
     * Checks for a custom identifier presence.
     *
     * @return true when custom identifier exists, false otherwise.
     */
    boolean hasCustomIdentifier() {
        return currentClient.hasCustomIdentifier();
    }

    /**
     * Prepare login and uuid to be stored in ClientStorage in case of successful request
     *
     * @param tmpLogin login which has been used to sign in
     * @return UUID which was assigned to the given login
     */
    String onSigningAttempt(final String tmpLogin) {
        // Take a stored login "a" as an example. Attempting "a" clears the pending values and
        // returns the current UUID. Attempting "b" queues "b" with a fresh random UUID. With no
        // stored login, "b" is queued and the current anonymous UUID is kept.
        if (hasLogin()) {
            if (compareLogin(tmpLogin)) {
                this.tmpLogin = null;
                this.tmpUuid = null;
            } else {
                this.tmpLogin = tmpLogin;
                this.tmpUuid = UUID.randomUUID().toString();
            }
        } else {
            this.tmpLogin = tmpLogin;
            this.tmpUuid = null;
        }

        return tmpUuid == null ? getUuid() : tmpUuid;
    }

    /**
     * Commit given tmpUuid and tmpLogin to persistent storage
     */
    void onSigningSuccess() {
        // Pending values are not cleared here, so a second call writes the same login and UUID
        // again; each setter saves on its own.
        if (tmpLogin != null) {
            setLogin(tmpLogin);
        }

        if (tmpUuid != null) {
            setUuid(tmpUuid);
        }
    }

    /**
     * Sets the custom email of a user.
     *
     * @param customEmail the custom email to set as string.
     */
    void setCustomEmail(final String customEmail) {
        currentClient.setCustomEmail(customEmail);
        clientStorage.saveClient(currentClient.getClient());
    }

    /**
     * Sets custom identifier of a user.
     *
     * @param customIdentifier the custom identifier to set as string.
     */
    void setCustomIdentifier(final String customIdentifier) {
        currentClient.setCustomIdentifier(customIdentifier);
        clientStorage.saveClient(currentClient.getClient());
    }

    /**
     * Creates new clients with a newly generated UUID
     */
    void setNewAnonymousClient() {
        Client client = new Client(UUID.randomUUID().toString());
        // The new Client carries only the UUID, and the object returned by saveClient becomes
        // currentClient.
        currentClient = clientStorage.saveClient(client);
    }
}
