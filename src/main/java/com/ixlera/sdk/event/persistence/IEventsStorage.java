package com.ixlera.sdk.event.persistence;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;

import java.util.List;

/**
 * Storage for events waiting to be sent. Removal works by the row id each DbEvent carries, so
 * events passed to removeEvent or removeEvents must come from getEvents, not be rebuilt from an
 * Event.
 */
public interface IEventsStorage {
	/**
	 * The method allow to add event to database.
	 * The added event is unique among the {@link com.ixlera.sdk.event.config.EventSDKConfig#getBatchMinSize()} events read from the database.
	 *
	 * @param event - event to save
	 * @return true - when event is added without error; false - when event is duplicated or added with error
	 */
	boolean addUniqueEvent(Event event);

    /**
     * The method allow to obtain all events from database.
     *
     * @return event list
     */
	List<DbEvent> getEvents();

    /**
     * The method allow to get events from database.
     *
     * @param limit count of events to retrieve from database
     * @return event list
     */
	List<DbEvent> getEvents(int limit);

	/**
	 * The method allow to get count of events stored in database.
	 *
	 * @return event count
	 */
	long getEventCount();

    /**
     * The method allow to remove event from database.
     *
     * @param event - event to remove
     */
	void removeEvent(DbEvent event);

	/**
	 * The method allow to remove events from database.
	 *
	 * @param events - events to remove
	 * @see IEventsStorage#getEvents() or #getEvents(int)
	 */
	void removeEvents(List<DbEvent> events);

	/**
	 * The method allow to remove all events from database.
	 */
	void removeEvents();
}
