/*
 * Opens the single SQLite database that holds the client table, created lazily on the first
 * getInstance call using the application context. On a version upgrade the table is dropped and
 * recreated, so stored client rows are lost.
 */
package com.ixlera.sdk.core.persistence.sqllite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.persistence.sqllite.table.ClientTable;

public class CoreDbHelper extends SQLiteOpenHelper
{
    private static CoreDbHelper instance;

    private static final String DATABASE_NAME = "IxleraCore.db";

    /**
     * Raising this value makes onUpgrade run on existing installs, and that discards the saved
     * client.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Package-private, so only classes in this package such as CoreStorage reach the helper.
     */
    static CoreDbHelper getInstance() {
        if (instance == null) {
            instance = new CoreDbHelper();
        }
        return instance;
    }

    private CoreDbHelper() {
        super(Ixlera.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ClientTable.Queries.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(ClientTable.Queries.DROP_TABLE);
        onCreate(db);
    }
}
