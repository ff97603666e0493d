// Stand-in for the Ixlera SDK's com.ixlera.sdk.event.persistence.sqllite.EventDbHelper (not served by any registry).
package com.ixlera.sdk.event.persistence.sqllite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.persistence.sqllite.table.TrackerEventTable;

/**
 * Helper for the event queue database, which holds the TrackerEvent table that SQLiteStorage
 * reads and writes.
 */
class EventDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "IxleraEvents.db";

    /**
     * Raising this runs onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    EventDbHelper() {
        super(Ixlera.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TrackerEventTable.Queries.CREATE_TABLE);
    }

    /**
     * Queued events that were not sent yet are dropped with the old table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(TrackerEventTable.Queries.DROP_TABLE);
        onCreate(db);
    }
}
