/*
 * Gates analytics events and forwards them to a single static EventSDK handler. init creates that
 * handler once, stores the view track mode in BaseViewAspect, and then queues an AppStarted event
 * describing the app, device and network. Every event, that first one included, passes
 * checkEventPermissions, which reads the global Settings and TrackerSettings flags before send
 * hands it on. flush, send and the custom identity setters all use the handler stored by init, so
 * init has to run before them.
 */
package com.ixlera.sdk.event;

import android.graphics.Point;

import com.ixlera.sdk.core.settings.Settings;
import com.ixlera.sdk.core.settings.TrackerSettings;
import com.ixlera.sdk.core.utils.DeviceInfoUtils;
import com.ixlera.sdk.core.utils.NetworkInfoUtils;
import com.ixlera.sdk.event.model.interaction.AppStartedEvent;

/**
 * Sends events added by SDK client, provides main functionalities of Event SDK module.
 */
@SuppressWarnings("ALL")
public abstract class Tracker {

    /**
     * Event SDK handler.
     */
    private static EventSDK eventSDK;
    /**
     * Matched against the event's exact runtime class name, so a subclass of that class does not
     * count as auto-tracking.
     */
    private static final String AUTO_TRACKING_EVENT_CLASS = "com.ixlera.sdk.event.model.interaction.AutoTrackingEvent";

    /**
     * Returns false when the SDK is disabled or the event is null. Otherwise the auto-tracking
     * flag decides for that one class, and the general tracking flag decides for every other
     * class.
     */
    private static boolean checkEventPermissions(Event event){
        if (!Settings.sdk.enabled) {
            return false;
        }
        if (null == event) {
            return false;
        }
        if (event.getClass().getName().equals(AUTO_TRACKING_EVENT_CLASS)) {
            // AutoTracking permissions.
            if (TrackerSettings.autoTracking.enabled) {
                return true;
            } else {
                return false;
            }
        } else {
            // SDK tracking permissions.
            if (TrackerSettings.tracking.enabled) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Forces sending scheduled events, even if current batch limit is not exceeded.
     */
    public static void flush() {
        // eventSDK is assigned only in init, so this call needs init to have run first.
        eventSDK.flush();
    }

    /**
     * Initializes Event SDK module.
     *
     * @param applicationName SDK client's application name.
     * @param trackMode       event tracking mode.
     * @throws ExceptionInInitializerError if init method was already called.
     */
    public static void init(String applicationName, BaseViewAspect.TrackMode trackMode) {
        // A second call throws before anything is reassigned, so the handler and track mode from
        // the first call stay in place.
        if (null != eventSDK) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
        // Must be assigned before sendAppStartedEvent, because send forwards to this handler.
        eventSDK = new EventSDK();
        BaseViewAspect.setTrackMode(trackMode);
        // The AppStarted event still goes through checkEventPermissions, so it is dropped when the
        // SDK or general tracking is disabled.
        sendAppStartedEvent(applicationName);
    }

    /**
     * Sends event from SDK client to scheduled queue.
     *
     * @param event event to be sent.
     */
    public static void send(Event event) {
        if (checkEventPermissions(event)) {
            eventSDK.sendEvent(event);
        }
    }

    /**
     * Sends AppStarted event.
     *
     * @param applicationName SDK client's application name.
     */
    private static void sendAppStartedEvent(String applicationName) {
        // The resolution is written as width "x" height; for example, a point of 1080 by 1920
        // gives "1080x1920".
        Point screenSize = DeviceInfoUtils.getScreenSize();
        AppStartedEvent startedEvent = new AppStartedEvent("AppStarted",
                new TrackerParams.Builder()
                .add("sdkVersion", DeviceInfoUtils.DeviceInfo.SDK_VERSION)
                .add("sdkVersionCode", DeviceInfoUtils.DeviceInfo.SDK_VERSION_CODE)
                .add("applicationName", applicationName)
                .add("version", DeviceInfoUtils.getAppVersion())
                .add("appVersionCode", DeviceInfoUtils.getAppVersionCode())
                .add("deviceId", DeviceInfoUtils.getDeviceId())
                .add("deviceModel", DeviceInfoUtils.DeviceInfo.MODEL)
                .add("deviceManufacturer", DeviceInfoUtils.DeviceInfo.MANUFACTURER)
                .add("deviceResolution", screenSize.x + "x" + screenSize.y)
                .add("deviceType", DeviceInfoUtils.DeviceInfo.TYPE)
                .add("os", DeviceInfoUtils.DeviceInfo.OS)
                .add("osVersion", DeviceInfoUtils.DeviceInfo.OS_VERSION)
                .add("osLanguage", DeviceInfoUtils.DeviceInfo.OS_LANGUAGE)
                .add("systemPushConsent", DeviceInfoUtils.DeviceInfo.SYSTEM_PUSH_CONSENT)
                .add("networkType", NetworkInfoUtils.NetworkInfo.NETWORK_TYPE)
                .build());
        // Each network and cell value below is put straight into the built event's params only
        // when it is non-null, so an absent value leaves no key at all instead of a null entry.
        if (null != NetworkInfoUtils.NetworkInfo.NETWORK_COUNTRY) {
            startedEvent.params.put("networkCountry", NetworkInfoUtils.NetworkInfo.NETWORK_COUNTRY);
        }
        if (null != NetworkInfoUtils.NetworkInfo.CELL_TYPE) {
            startedEvent.params.put("cellType", NetworkInfoUtils.NetworkInfo.CELL_TYPE);
        }
        if (null != NetworkInfoUtils.NetworkInfo.CELL_CARRIER) {
            startedEvent.params.put("cellCarrier", NetworkInfoUtils.NetworkInfo.CELL_CARRIER);
        }
        if (null != NetworkInfoUtils.NetworkInfo.CELL_COUNTRY) {
            startedEvent.params.put("cellCountry", NetworkInfoUtils.NetworkInfo.CELL_COUNTRY);
        }
        if (null != NetworkInfoUtils.NetworkInfo.CELL_ROAMING) {
            startedEvent.params.put("cellRoaming", NetworkInfoUtils.NetworkInfo.CELL_ROAMING);
        }
        send(startedEvent);
    }

    public static void setCustomEmail(String customEmail) {
        eventSDK.setCustomEmail(customEmail);
    }

    public static void setCustomIdentifier(String customId) {
        eventSDK.setCustomIdentifier(customId);
    }
}
