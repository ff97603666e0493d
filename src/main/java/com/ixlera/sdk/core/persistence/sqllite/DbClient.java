/*
 * Pairs a database row id with the Client it wraps. Every getter and setter besides getId passes
 * through to that Client, so setters change the in-memory object and not the stored row.
 */
package com.ixlera.sdk.core.persistence.sqllite;

import com.ixlera.sdk.client.persistence.Client;

public class DbClient
{
    /**
     * The table's _id. ClientTable.toContentValues(DbClient) writes it back when a row is stored
     * with its existing id.
     */
    private final long id;
    /**
     * Held by reference as passed in, so changes made through these setters are visible to any
     * other holder of the same Client.
     */
    private final Client client;

    public DbClient(long id, Client client) {
        this.id = id;
        this.client = client;
    }

    public Client getClient() {
        return client;
    }

    public String getCustomEmail() {
        return client.getCustomEmail();
    }

    public String getCustomIdentifier() {
        return client.getCustomIdentifier();
    }

    public long getId() {
        return id;
    }

    public String getLogin() {
        return client.getLogin();
    }

    public String getUuid() {
        return client.getUuid();
    }

    public boolean hasCustomEmail() {
        return client.hasCustomEmail();
    }

    public boolean hasCustomIdentifier() {
        return client.hasCustomIdentifier();
    }

    public void setCustomEmail(String customEmail) {
        client.setCustomEmail(customEmail);
    }

    public void setCustomIdentifier(String customIdentifier) {
        client.setCustomIdentifier(customIdentifier);
    }

    public void setLogin(String login) {
        client.setLogin(login);
    }

    public void setUuid(String uuid) {
        client.setUuid(uuid);
    }
}
