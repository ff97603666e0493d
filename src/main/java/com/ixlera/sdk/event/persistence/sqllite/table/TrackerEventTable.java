/*
 * Maps tracker events to and from one SQLite table. It holds the table and column names, the SQL
 * text that creates, drops, selects and counts rows, and the conversions between an Event and a
 * row. On write, toContentValues stores the params and client maps as Gson JSON text. On read,
 * parseCursorAndClose turns that text back into HashMaps and wraps each row as an EventWrapper
 * inside a DbEvent that carries the row id. serializeAndDeserializeEvent runs the same JSON round
 * trip in memory, so its result has maps shaped like ones read back from the table.
 */
package com.ixlera.sdk.event.persistence.sqllite.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TrackerEventTable {
    public static final String NAME = "TrackerEvent";

    public interface Column {
        String _ID = "_id";
        String TYPE = "Type";
        String TIME = "Time";
        String LABEL = "Label";
        String ACTION = "Action";
        String PARAMS = "Params";
        String CLIENT = "Client";
    }

    public static class Queries {
        /**
         * IF NOT EXISTS lets this run against an existing table without error; only Type must be
         * non-null, and _id is filled in by SQLite on insert.
         */
        public static final String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                        Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        Column.TYPE + " TEXT NOT NULL, " +
                        Column.TIME + " INTEGER, " +
                        Column.LABEL + " TEXT NULL, " +
                        Column.ACTION + " TEXT NULL, " +
                        Column.CLIENT + " TEXT NULL, " +
                        Column.PARAMS + " TEXT NULL);";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + NAME + ";";

        /**
         * The limit is concatenated into the SQL as a number, so a limit of 0 selects no rows.
         */
        public static String getEvents(long limit) {
            return "SELECT * FROM " + NAME + " LIMIT " + limit + ";";
        }

        public static String getEvents() {
            return "SELECT * FROM " + NAME + ";";
        }

        public static String getEventsCount() {
            return "SELECT COUNT(*) FROM " + NAME + ";";
        }
    }

    /**
     * Reads every remaining row from the cursor's current position and closes the cursor in the
     * finally block even if parsing throws, so the caller must not use the cursor afterwards; an
     * empty cursor gives an empty list.
     */
    public static List<DbEvent> parseCursorAndClose(Cursor cursor, Gson gson) {
        List<DbEvent> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getInt(cursor.getColumnIndex(Column._ID));
                String type = cursor.getString(cursor.getColumnIndex(Column.TYPE));
                String label = cursor.getString(cursor.getColumnIndex(Column.LABEL));
                String action = cursor.getString(cursor.getColumnIndex(Column.ACTION));
                String paramsRaw = cursor.getString(cursor.getColumnIndex(Column.PARAMS));
                String clientRaw = cursor.getString(cursor.getColumnIndex(Column.CLIENT));

                // Gson parses untyped JSON numbers into Object slots as Double, so a stored
                // {"count":3} comes back as 3.0; a NULL column gives a null string, which fromJson
                // turns into a null map.
                HashMap<String, Object> params = gson.fromJson(paramsRaw, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> client = gson.fromJson(clientRaw, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                Event wrapper = new EventWrapper(type, action, label, params, client);
                list.add(new DbEvent(id, wrapper));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Sends both maps through JSON and back so in-memory events match what the table would return.
     * For example, params {"count": 3} become {"count": 3.0}, and nested objects become maps.
     */
    public static Event serializeAndDeserializeEvent(Gson gson, Event event) {

        String paramsStr = gson.toJson(event.getParams());
        String clientStr = gson.toJson(event.getClientParams());

        HashMap<String, Object> params = gson.fromJson(paramsStr, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        HashMap<String, Object> client = gson.fromJson(clientStr, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        return new EventWrapper(event.getType(), event.getAction(), event.getLabel(), params, client);
    }

    /**
     * _id is left out so SQLite assigns it on insert; a null params or client map is written as
     * the JSON text null, which reads back as a null map.
     */
    public static ContentValues toContentValues(Event event, Gson gson) {
        ContentValues values = new ContentValues();
        values.put(Column.TYPE, event.getType());
        values.put(Column.LABEL, event.getLabel());
        values.put(Column.ACTION, event.getAction());
        values.put(Column.PARAMS, gson.toJson(event.getParams()));
        values.put(Column.CLIENT, gson.toJson(event.getClientParams()));
        return values;
    }


}
