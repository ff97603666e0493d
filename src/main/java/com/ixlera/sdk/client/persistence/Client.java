package com.ixlera.sdk.client.persistence;

/**
 * Client holds all necessary information to describe a user.
 */
public final class Client {

    /**
     * Only uuid is set at construction; the other three fields start as null, which the has*
     * checks treat as absent.
     */
    private String customEmail;
    private String customIdentifier;
    private String login;
    private String uuid;

    /**
     * Creates new object of Client with provided uuid.
     *
     * @param uuid an UUID of a client.
     */
    public Client(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Creates a copy of object.
     *
     * @return copy of an object.
     */
    Client copy() {
        // Every field has to be copied here; a field added to Client but left out of copy() would
        // be lost in the copy while the original keeps it.
        final Client client = new Client(uuid);
        client.customIdentifier = customIdentifier;
        client.customEmail = customEmail;
        client.login = login;

        return client;
    }

    /**
     * Gets a custom email of a user.
     *
     * @return custom email as string.
     */
    public String getCustomEmail() {
        return customEmail;
    }

    /**
     * Gets a custom identifier of a user.
     *
     * @return custom identifier as string.
     */
    public String getCustomIdentifier() {
        return customIdentifier;
    }

    /**
     * Gets a login of a user.
     *
     * @return login as string.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Gets an UUID of a user.
     *
     * @return uuid as string.
     */
    @SuppressWarnings("WeakerAccess")
    public String getUuid() {
        return uuid;
    }

    /**
     * Checks for a custom email presence.
     *
     * @return true when custom email exists, false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean hasCustomEmail() {
        // Only null counts as missing, so an empty string still reports true.
        return getCustomEmail() != null;
    }

    /**
     * Checks for a custom identifier presence.
     *
     * @return true when custom identifier exists, false otherwise.
     */
    public boolean hasCustomIdentifier() {
        return getCustomIdentifier() != null;
    }

    /**
     * Sets the custom email of a user.
     *
     * @param customEmail the custom email to set as string.
     */
    @SuppressWarnings("WeakerAccess")
    public void setCustomEmail(String customEmail) {
        this.customEmail = customEmail;
    }

    /**
     * Sets custom identifier of a user.
     *
     * @param customIdentifier the custom identifier to set as string.
     */
    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    /**
     * Sets the login of a user.
     *
     * @param login the login to set as string.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Sets the UUID of a user.
     *
     * @param uuid the UUID to set as string.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
