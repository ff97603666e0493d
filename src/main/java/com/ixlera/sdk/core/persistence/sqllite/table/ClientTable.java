/*
 * Defines the SQLite Client table: its column names, its create and drop statements and its select
 * query builders. It also converts between cursor rows, ContentValues and Client objects.
 * parseCursor turns each row into a DbClient and closes the cursor in every case. toContentValues
 * builds insert values, with the id if a DbClient is given.
 */
package com.ixlera.sdk.core.persistence.sqllite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.ixlera.sdk.client.persistence.Client;
import com.ixlera.sdk.core.persistence.sqllite.DbClient;

import java.util.ArrayList;
import java.util.List;

public class ClientTable {
    public static final String NAME = "Client";

    public static List<DbClient> parseCursor(Cursor cursor) {
        List<DbClient> list = new ArrayList<>();
        // The finally block closes the cursor even when reading a column throws, so callers must
        // not use the cursor afterwards.
        try {
            DbClient dbClient;
            while (cursor.moveToNext()) {
                // The cursor must include all five columns, as SELECT * does, because
                // getColumnIndex gives -1 for a missing one.
                int id = cursor.getInt(cursor.getColumnIndex(Column._ID));
                String customIdentifier = cursor.getString(cursor.getColumnIndex(Column.CUSTOM_IDENTIFIER));
                String customEmail = cursor.getString(cursor.getColumnIndex(Column.CUSTOM_EMAIL));
                String uuid = cursor.getString(cursor.getColumnIndex(Column.UUID));
                String login = cursor.getString(cursor.getColumnIndex(Column.LOGIN));
                // uuid comes from a NOT NULL column; the other three may be null and reach the
                // setters exactly as read.
                Client client = new Client(uuid);
                client.setLogin(login);
                client.setCustomIdentifier(customIdentifier);
                client.setCustomEmail(customEmail);
                dbClient = new DbClient(id, client);
                list.add(dbClient);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static class Queries {
        /**
         * AUTOINCREMENT keeps ids from being reused after CoreStorage deletes every row before an
         * insert.
         */
        public final static String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + NAME +
                " (" + Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                Column.UUID + " TEXT NOT NULL, " +
                Column.CUSTOM_IDENTIFIER + " TEXT NULL, " +
                Column.CUSTOM_EMAIL + " TEXT NULL, " +
                Column.LOGIN + "  TEXT NULL" +
                ");";

        public final static String DROP_TABLE =
                "DROP TABLE IF EXISTS " + NAME + ";";

        public static String getClients() {
            return "SELECT * FROM " + NAME;
        }

        /**
         * The id is a long joined straight into the SQL, so it needs no quoting.
         */
        public static String getClientsById(long id) {
            return "SELECT * FROM " + NAME +
                    " WHERE " + Column._ID + " = " + id +
                    ";";
        }

        /**
         * sqlEscapeString wraps the value in single quotes and doubles any quote inside, so a
         * value like O'Neil becomes 'O''Neil' and is matched literally.
         */
        public static String getClientsByCustomIdentifier(String customIdentifier) {
            return "SELECT * FROM " + NAME +
                    " WHERE " + Column.CUSTOM_IDENTIFIER + " = " + DatabaseUtils.sqlEscapeString(customIdentifier) +
                    ";";
        }

        public static String getClientByLogin(String login) {
            return "SELECT * FROM " + NAME +
                    " WHERE " + Column.LOGIN + " = " + DatabaseUtils.sqlEscapeString(login) +
                    ";";
        }

    }

    /**
     * Adds _id to the client values so that the written row keeps its existing id.
     */
    public static ContentValues toContentValues(DbClient client) {
        ContentValues contentValues = toContentValues(client.getClient());
        contentValues.put(Column._ID, client.getId());
        return contentValues;
    }

    /**
     * Leaves out _id so that an insert lets SQLite assign the next one.
     */
    public static ContentValues toContentValues(Client client) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.UUID, client.getUuid());
        contentValues.put(Column.CUSTOM_IDENTIFIER, client.getCustomIdentifier());
        contentValues.put(Column.CUSTOM_EMAIL, client.getCustomEmail());
        contentValues.put(Column.LOGIN, client.getLogin());
        return contentValues;
    }

    /**
     * These names are shared by the create statement, the queries, parseCursor and
     * toContentValues. An existing database keeps the old names until DATABASE_VERSION changes and
     * the table is recreated.
     */
    public interface Column
    {
        String _ID = "_id";

        String UUID = "Uuid";

        String CUSTOM_IDENTIFIER = "CustomIdentifier";

        String CUSTOM_EMAIL = "CustomEmail";

        String LOGIN = "Login";

    }
}
