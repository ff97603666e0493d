/*
 * SQLite-backed event queue kept as a singleton over one writable database. When the new event is
 * application-started, addUniqueEvent first drops every stored application-started row. Any other
 * event is rejected if an equal one is among the first maxBatchSize rows read back. The event is
 * then inserted as a Gson-serialized row. Readers get DbEvent rows parsed by TrackerEventTable,
 * and the remove methods delete rows by their _ID.
 */
package com.ixlera.sdk.event.persistence.sqllite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.utils.Lh;
import com.ixlera.sdk.core.utils.IxleraLh;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.config.EventSDKConfig;
import com.ixlera.sdk.event.model.interaction.AppStartedEvent;
import com.ixlera.sdk.event.persistence.IEventsStorage;
import com.ixlera.sdk.event.persistence.sqllite.table.TrackerEventTable;

import java.util.List;

public class SQLiteStorage implements IEventsStorage {
	private static SQLiteStorage instance;

	private final Gson gson = ServiceConfig.getInstance().getGson();
	private final SQLiteDatabase db;
	/**
	 * Read from getBatchMinSize(); bounds how many stored rows the duplicate check scans.
	 */
	private final int maxBatchSize;

	private SQLiteStorage() {
		this.db = new EventDbHelper().getWritableDatabase();
		this.maxBatchSize = EventSDKConfig.getInstance().getBatchMinSize();
	}

	/**
	 * Returns true when the new event is application-started, after removing each stored
	 * application-started row so that only the new one stays queued. Stored rows whose event
	 * parses to null are skipped. Returns false for all other types without touching the table.
	 */
	private boolean deleteAppStarted(Event event) {
		String eventType = event.getType();
		if (eventType != null && eventType.equals(AppStartedEvent.TYPE)) {

			// Reads the whole table rather than a limited page, so older application-started rows
			// are found too.
			List<DbEvent> eventList = getEvents();

			for (DbEvent dbEvent : eventList) {
				Event storedEvent = dbEvent.getEvent();
				if (storedEvent != null) {
					String storedType = storedEvent.getType();
					if (storedType != null && storedType.equals(AppStartedEvent.TYPE)) {
						removeEvent(dbEvent);
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public static IEventsStorage getInstance() {
		if (instance == null) {
			instance = new SQLiteStorage();
		}
		return instance;
	}

	private boolean isEventUnique(Event event) {
		// Round-trip through Gson so the new event compares like a stored one
		Event newEvent = TrackerEventTable.serializeAndDeserializeEvent(gson, event);

		// Only rows returned by the limited query are compared; with a limit of 10, an equal event
		// in an eleventh row is not seen and the new event counts as unique.
		for (DbEvent dbEvent : getEvents(maxBatchSize)) {
			if (newEvent.equals(dbEvent.getEvent())) {
				Lh.d(this, "Event is duplicated");
				return false;
			}
		}
		Lh.d(this, "Event is unique");
		return true;
	}

	@Override
	public boolean addUniqueEvent(Event event) {
		// Application-started events bypass the duplicate check, because deleteAppStarted has
		// already cleared their earlier copies.
		boolean appStartedRemoved = deleteAppStarted(event);

		if (!appStartedRemoved && !isEventUnique(event)) {
			return false;
		}

		ContentValues contentValues = TrackerEventTable.toContentValues(event, gson);
		long id = db.insert(TrackerEventTable.NAME, null, contentValues);

		IxleraLh.logUserDebug("Event:\n" + event + "\nwas added successfully!");
		Lh.d(this, "Event with id " + id + " was added: " + event);
		// SQLiteDatabase.insert returns -1 on failure, which maps to false; the success logs above
		// are written either way.
		return id != -1;
	}

	@Override
	public long getEventCount() {
		String query = TrackerEventTable.Queries.getEventsCount();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(query, null);
			// The result is read from the first row, column 0; the finally block closes the cursor
			// even if reading throws.
			cursor.moveToNext();

			return cursor.getLong(0);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public List<DbEvent> getEvents() {
		String query = TrackerEventTable.Queries.getEvents();
		Cursor cursor = db.rawQuery(query, null);

		// parseCursorAndClose takes over the cursor, so this method does not close it.
		return TrackerEventTable.parseCursorAndClose(cursor, gson);
	}

	@Override
	public void removeEvent(DbEvent event) {
		// Deletes by _ID only; a zero row count, meaning the id was already gone, is only logged.
		int removedEvents = db.delete(TrackerEventTable.NAME, TrackerEventTable.Column._ID + " = " + event.getId(), null);
		if (removedEvents > 0) {
			Lh.d(this, "Removing event with id: " + event.getId() + " succeeded");
		} else {
			Lh.e(this, "Removing event with id: " + event.getId() + " failed");
		}
	}

	@Override
	public void removeEvents(List<DbEvent> events) {
		// All deletes share one transaction: if any delete throws, setTransactionSuccessful is
		// skipped and endTransaction rolls every delete back. An empty list commits with nothing
		// removed.
		db.beginTransaction();
		try {
			for (DbEvent event : events) {
				db.delete(TrackerEventTable.NAME, TrackerEventTable.Column._ID + " = " + event.getId(), null);
			}
			db.setTransactionSuccessful();
			Lh.d(this, "Removing events succeeded");
		} finally {
			db.endTransaction();
			Lh.d(this, "Removing events finished.");
		}
	}

	@Override
	public List<DbEvent> getEvents(int limit) {
		String query = TrackerEventTable.Queries.getEvents(limit);
		Cursor cursor = db.rawQuery(query, null);

		return TrackerEventTable.parseCursorAndClose(cursor, gson);
	}

	@Override
	public void removeEvents() {
		db.beginTransaction();
		try {
			// A null where clause deletes every row in the table.
			db.delete(TrackerEventTable.NAME, null, null);
			db.setTransactionSuccessful();
			Lh.d(this, "Removing events succeeded.");
		} finally {
			db.endTransaction();
			Lh.d(this, "Removing events finished.");
		}
	}
}
