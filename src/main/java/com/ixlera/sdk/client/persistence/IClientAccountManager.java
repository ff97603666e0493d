package com.ixlera.sdk.client.persistence;

import com.ixlera.sdk.core.persistence.IAuthAccountManager;

/**
 * An account manager interface used by the SDK. Holds all data describing the user and sdk instance.
 */
public interface IClientAccountManager extends IAuthAccountManager {

    /**
     * Gets a custom user e-mail address assigned to a user.
     *
     * @return custom email address as a string.
     */
    String getCustomEmail();

    /**
     * Gets a custom user identifier assigned to a user.
     *
     * @return custom user identifier as a string.
     */
    String getCustomIdentifier();

    /**
     * Gets a login of a user.
     *
     * @return login of a user as a string.
     */
    String getLogin();

    /**
     * Gets a UUID of a user.
     *
     * @return UUID of a user as a string.
     */
    String getUuid();

    /**
     * Checks if custom e-mail is assigned to a user.
     *
     * @return true or false value.
     */
    boolean hasCustomEmail();

    /**
     * Checks if custom identifier is assigned to a user.
     *
     * @return true or false value.
     */
    boolean hasCustomIdentifier();

    /**
     * Prepare login and uuid to be stored in ClientStorage in case of successful request
     *
     * @param login login which has been used to sign in
     * @return UUID which was assigned to the given login
     */
    String onSigningAttempt(final String login);

    /**
     * Commit given tmpUuid and tmpLogin to persistent storage
     */
    void onSigningSuccess();

    /**
     * Sets a custom user e-mail assigned to the user.
     *
     * @param customEmail custom e-mail address to be set.
     */
    void setCustomEmail(final String customEmail);

    /**
     * Sets a custom user identifier assigned to the user.
     *
     * @param customIdentifier custom user identifier to be set.
     */
    void setCustomIdentifier(final String customIdentifier);

    /**
     * Resets the tracking scope, e.g. stores a new user UUID and removes other data previously attached to
     * a client.
     */
    void setNewAnonymousClient();
}
