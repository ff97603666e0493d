/*
 * Stores tracked events and uploads them in batches as background work. Callers enqueue, under one
 * job id, either an add-event intent carrying a serialized Event or a flush intent. onHandleWork
 * stores a new event and tries an unforced flush, or runs a forced flush. flush repeatedly reads
 * up to maxBatchSize stored events, sends them and deletes what the server accepted, sending any
 * app-started event through its own call. Bad-request replies that name rejected events by list
 * index delete those events so the rest can be resent.
 */
package com.ixlera.sdk.event;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ixlera.sdk.core.utils.Lh;
import com.ixlera.sdk.core.utils.IxleraLh;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.error.ApiErrorBody;
import com.ixlera.sdk.error.ApiErrorCause;
import com.ixlera.sdk.event.config.EventSDKConfig;
import com.ixlera.sdk.event.config.IEventSDKConfig;
import com.ixlera.sdk.event.model.interaction.AppStartedEvent;
import com.ixlera.sdk.event.net.service.ITrackerWebService;
import com.ixlera.sdk.event.net.service.TrackerWebService;
import com.ixlera.sdk.event.persistence.IEventsStorage;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;
import com.ixlera.sdk.event.persistence.sqllite.SQLiteStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Background service that stores queued events and sends them in batches.
 */
public class EventService extends JobIntentService {

    /**
     * JobIntentService expects one fixed job id for all work enqueued to the same service class.
     */
    private static final int JOB_ID = 420;

    private final IEventSDKConfig eventApiConfig = EventSDKConfig.getInstance();
    private final ITrackerWebService trackerService = TrackerWebService.getInstance();
    private final IEventsStorage sqlLiteStorage = SQLiteStorage.getInstance();

    /**
     * Read from config in onCreate, which runs before any work is handled, so flush always sees
     * them set.
     */
    private int minBatchSize;
    private int maxBatchSize;

    /**
     * Enqueues a forced flush of whatever is stored.
     */
    static void enqueueWork(Context context) {
        Intent intent = new Intent();
        intent.setAction(Action.FLUSH);
        enqueueWork(context, intent);
    }

    /**
     * Sends stored events in batches of at most maxBatchSize.
     * Unless forced, sending starts only when at least minBatchSize events are queued.
     *
     * @param force if set flush collection of events no matter how many events are there
     */
    private void flush(boolean force) {
        long eventsCount = sqlLiteStorage.getEventCount();

        IxleraLh.logUserDebug("Events queue size: " + eventsCount);

        // Example: with minBatchSize 10 and 7 stored events, an unforced flush sends nothing. Once
        // past this check, the loop runs until the store is empty, even after the count drops
        // below the minimum.
        if (!force && eventsCount < minBatchSize) {
            return;
        }

        IxleraLh.logUserDebug("Sending events started");

        while (eventsCount > 0) {
            List<DbEvent> dbEvents = sqlLiteStorage.getEvents(maxBatchSize);
            DbEvent dbAppStartedEvent = null;
            List<Event> events = new ArrayList<>(dbEvents.size());

            // Scanning stops at the first app-started event. Events gathered before it are not
            // sent this round, because that event goes alone through its own call; the rest are
            // fetched again on the next pass.
            for (DbEvent event : dbEvents) {
                if (event.getEvent().getType().equals(AppStartedEvent.TYPE)) {
                    dbAppStartedEvent = event;
                    break;
                }

                events.add(event.getEvent());
            }

            boolean singleEvent = (dbAppStartedEvent != null);

            Response<ResponseBody> response;

            try {
                response = sendEvents(singleEvent, dbAppStartedEvent, events);
            } catch (Exception e) {
                e.printStackTrace();
                Lh.e(this, "Failed to send events: " + e.getMessage());
                IxleraLh.logUserError("Sending events failed due to connection error");
                return;
            }

            if (response.isSuccessful()) {
                onResponseSuccess(singleEvent, dbAppStartedEvent, dbEvents);
            } else {
                if (!onResponseFailure(response, dbEvents)) {
                    return;
                }
            }
            // The count is read again from storage each round, so the loop ends once accepted and
            // rejected events have been removed.
            eventsCount = sqlLiteStorage.getEventCount();
        }

        IxleraLh.logUserDebug("Sending events finished");
    }

    private void handleAddEventAction(Event event) {
        Lh.d(this, "Event count = " + sqlLiteStorage.getEventCount());

        // When addUniqueEvent returns false, no flush is attempted.
        if (sqlLiteStorage.addUniqueEvent(event)) {
            flush(false);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Lh.d(this, "### onCreate ### " + this);
        minBatchSize = eventApiConfig.getBatchMinSize();
        maxBatchSize = eventApiConfig.getBatchMaxSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Lh.d(this, "### onDestroy ### " + this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();
        Event event;

        if (Action.ADD_EVENT.equals(action)) {
            try {
                // A failure to read the extra clears the whole event store, not just this event,
                // and no flush follows.
                event = (Event)intent.getSerializableExtra(Args.Event);
            } catch (Exception e) {
                e.printStackTrace();
                IxleraLh.logUserDebug("Removing events...");
                sqlLiteStorage.removeEvents();
                event = null;
            }
            if (event != null) {
                handleAddEventAction(event);
            }
        } else if (Action.FLUSH.equals(action)) {
            // Flush intents ignore minBatchSize.
            flush(true);
        }
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

    /**
     * The Event travels as a Serializable extra and is read back with getSerializableExtra in
     * onHandleWork.
     */
    static void enqueueWork(Context context, Event event) {
        Intent intent = new Intent();
        intent.setAction(Action.ADD_EVENT);
        intent.putExtra(Args.Event, event);
        enqueueWork(context, intent);
    }

    private static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, EventService.class, JOB_ID, intent);
    }

    private boolean onResponseFailure(Response<ResponseBody> response, List<DbEvent> dbEvents) {
        Lh.e(this, "Failed to send events. Server error: " + response.code());

        ApiError apiError = new ApiError(response);

        // Returning false stops the flush loop and keeps the unsent events stored; true lets the
        // loop resend what remains.
        switch (apiError.getHttpErrorCategory()) {
            case UNAUTHORIZED:
                IxleraLh.logUserError("Sending events failed due to invalid Api Key");
                return false;
            case BAD_REQUEST:
                ApiErrorBody errorBody = apiError.getErrorBody();
                int eventIndex;
                boolean removedAny = false;
                try {
                    for (ApiErrorCause errorCause : errorBody.getErrorCauses()) {
                        String field = errorCause.getField();
                        // A cause without a field cannot be tied to an event, so sending stops;
                        // removals made for earlier causes stay in effect.
                        if (field == null) {
                            return false;
                        }
                        // Matches a field such as list[3].label: the whole word list followed by a
                        // bracketed index.
                        Pattern p = Pattern.compile("\\blist\\b\\[\\d+]");
                        Matcher matcher = p.matcher(field);

                        if (matcher.find()) {
                            // Example: the match list[3] has length 7, so substring(5, 6) gives 3.
                            // The sent list is a prefix of dbEvents, so index 3 names the same
                            // stored event in both.
                            eventIndex = Integer.parseInt(matcher.group().substring(5, matcher.group().length() - 1));
                            IxleraLh.logUserError("Sending event:\n" + dbEvents.get(eventIndex).getEvent() +
                                    "\nfailed with message: " + errorCause.getMessage());
                            sqlLiteStorage.removeEvent(dbEvents.get(eventIndex));
                            removedAny = true;
                        } else {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    Lh.d(this, e.toString());
                    if (errorBody != null) {
                        IxleraLh.logUserError(errorBody.toString());
                    }
                    return false;
                }
                IxleraLh.logUserError("Sending events failed");
                // The rejected events are removed, so the loop may resend the rest of the batch.
                // When none were removed, sending stops.
                return removedAny;
            // Any other error category stops sending and keeps the batch stored.
            default:
                return false;
        }
    }

    /**
     * In single mode only the app-started event is removed. Otherwise the whole fetched list is
     * removed, which equals what was sent because no app-started event was found in it.
     */
    private void onResponseSuccess(boolean singleEvent, DbEvent dbAppStartedEvent, List<DbEvent> dbEvents) {
        if (singleEvent) {
            sqlLiteStorage.removeEvent(dbAppStartedEvent);
        } else {
            sqlLiteStorage.removeEvents(dbEvents);
        }

        IxleraLh.logUserDebug("Sending events succeed");
    }

    /**
     * Uses the app-event call when flush found an app-started event, and otherwise sends the
     * collected list; blockingGet waits on the worker thread.
     */
    private Response<ResponseBody> sendEvents(boolean useSingleEvent, DbEvent appEvent, List<Event> events) throws Exception {
        if (useSingleEvent) {
            // An error from the call reaches flush as an exception.
            return trackerService.sendAppEvent(appEvent.getEvent()).blockingGet();
        }

        return trackerService.send(events).blockingGet();
    }

    /**
     * Actions that onHandleWork dispatches on; an intent with any other action does nothing.
     */
    private interface Action {
        String FLUSH = "flush";
        String ADD_EVENT = "add_event";
    }

    /**
     * Extra key under which the Event is carried in the intent.
     */
    private interface Args {
        String Event = "event";
    }
}
