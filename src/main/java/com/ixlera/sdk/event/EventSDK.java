package com.ixlera.sdk.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlera.sdk.client.persistence.ClientAccountManager;
import com.ixlera.sdk.client.persistence.IClientAccountManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.config.EventSDKConfig;
import com.ixlera.sdk.event.model.EventClient;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.persistence.IInjectorAccountManager;
import com.ixlera.sdk.injector.persistence.InjectorAccountManager;

import java.util.Date;

class EventSDK {
    private final Context appContext = Ixlera.getApplicationContext();
    private final IClientAccountManager accountManager = ClientAccountManager.getInstance();
    private final IInjectorAccountManager injectorAccountManager = InjectorAccountManager.getInstance();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The delay is read once, when this object is created.
     */
    private final int autoFlushTimeoutMs = EventSDKConfig.getInstance().getAutoFlushTimeoutMs();

    /**
     * Posted on the main looper, so the delayed flush always runs on the main thread.
     */
    private final Runnable delayedFlush = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    /**
     * Sends all events waiting in queue.
     */
    void flush() {
        // cancel any pending scheduled flush
        handler.removeCallbacks(delayedFlush);

        EventService.enqueueWork(appContext);
    }

    /**
     * Sends the event to the API. Events may be queued to send in batches.
     * <p>
     * A scheduled flush will be triggered. Any existing scheduled flush will be replaced.
     *
     * @param event holds data to be send to server
     */
    void sendEvent(Event event) {
        // Client data, time and reserved params are filled in here, before queueing. Calling this
        // twice on the same event throws, because source is already present.
        event.setClientParams(EventClient.from(accountManager.getUuid()).toHashMap());
        event.setEventTime(new Date());
        event.addSource();

        if (accountManager.hasCustomIdentifier()) {
            event.addCustomIdentifier(accountManager.getCustomIdentifier());
        }

        if (accountManager.hasCustomEmail()) {
            event.addCustomEmail(accountManager.getCustomEmail());
        }

        // Every stored banner whose trigger equals the event label is shown; a null trigger never
        // matches.
        for (TemplateBanner banner : injectorAccountManager.getIxleraBanners()) {
            if (banner == null) continue;
            String trigger = banner.getTrigger();
            if (trigger == null || !trigger.equals(event.getLabel())) continue;
            Injector.showBanner(banner, true);
        }

        // Queueing stores the event and may send it once the minimum batch size is reached. The
        // delayed flush below forces out anything left after the timeout.
        EventService.enqueueWork(appContext, event);

        // replace any pending scheduled flush with a new one
        handler.removeCallbacks(delayedFlush);
        handler.postDelayed(delayedFlush, autoFlushTimeoutMs);
    }

    /**
     * Sets custom email for given client.
     */
    void setCustomEmail(String customEmail) {
        accountManager.setCustomEmail(customEmail);
    }

    /**
     * Sets custom identifier for given client.
     */
    void setCustomIdentifier(String customIdentifier) {
        accountManager.setCustomIdentifier(customIdentifier);
    }
}
