/*
 * Keeps a single client in the SQLite client table. saveClient empties the table, inserts the new
 * row and reads it back by its generated id. getClient returns the first row of a full select, or
 * null when the table is empty.
 */
package com.ixlera.sdk.core.persistence.sqllite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlera.sdk.client.persistence.Client;
import com.ixlera.sdk.core.persistence.IClientStorage;
import com.ixlera.sdk.core.persistence.sqllite.table.ClientTable;

import java.util.List;

public class CoreStorage implements IClientStorage
{
    private final SQLiteDatabase db;

    public CoreStorage() {
        // Opening the writable database on construction may create or upgrade the database at that
        // point.
        db = CoreDbHelper.getInstance().getWritableDatabase();
    }

    @Override
    public DbClient getClient() {
        List<DbClient> dbClients = getClients();
        return dbClients.size() > 0 ? dbClients.get(0) : null;
    }

    private List<DbClient> getClients() {
        String query = ClientTable.Queries.getClients();

        Cursor cursor = db.rawQuery(query, null);

        return ClientTable.parseCursor(cursor);
    }

    @Override
    public DbClient saveClient(Client client) {
        // An empty where clause deletes every row, which keeps the table at no more than one
        // client.
        db.delete(ClientTable.NAME, "", null);
        ContentValues values = ClientTable.toContentValues(client);
        // insert returns -1 on failure, and then the lookup by id finds no row and null is
        // returned.
        long id = db.insert(ClientTable.NAME, null, values);
        return getClient(id);
    }

    private DbClient getClient(long id) {
        String query = ClientTable.Queries.getClientsById(id);

        Cursor cursor = db.rawQuery(query, null);

        List<DbClient> dbClients = ClientTable.parseCursor(cursor);
        return dbClients.size() > 0 ? dbClients.get(0) : null;
    }
}
