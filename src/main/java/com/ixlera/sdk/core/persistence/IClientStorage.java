/*
 * Contract for reading the stored client and for saving a Client, where both calls return a
 * DbClient.
 */
package com.ixlera.sdk.core.persistence;

import com.ixlera.sdk.client.persistence.Client;
import com.ixlera.sdk.core.persistence.sqllite.DbClient;

public interface IClientStorage {
    DbClient getClient();

    DbClient saveClient(Client client);
}
