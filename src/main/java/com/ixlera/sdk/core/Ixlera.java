/*
 * Holds the SDK's one-time setup and its global configuration. An app calls Builder.with, chains
 * setters, then calls build, which runs the private with to initialize the client, tracker,
 * injector, promotions and content modules in that order and to install an RxJava error handler.
 * Key, id, base URL, application, debug flag, batching values and custom auth config live in
 * static Builder fields that the static getters read. Notification, tracking, location and push
 * choices belong to each builder and reach the modules only during build. A second build throws.
 */
package com.ixlera.sdk.core;

import android.app.Application;
import android.content.Context;

import com.ixlera.sdk.R;
import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.client.CustomClientAuthConfig;
import com.ixlera.sdk.content.Content;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.settings.Settings;
import com.ixlera.sdk.core.utils.IxleraLh;
import com.ixlera.sdk.event.BaseViewAspect;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.promotions.Promotions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class Ixlera {

    /**
     * Channel id used for the default channel unless a channel id setter replaces it.
     */
    private static final transient String DEFAULT_CHANNEL_ID = "ixlera_default_channel_id";
    private static final transient String HIGH_CHANNEL_ID = "ixlera_high_channel_id";
    /**
     * Set only after every init step in with has returned. If one of them throws, the flag stays
     * false and a later build runs all the steps again.
     */
    private static boolean isInitialized;
    public static Settings settings;

    public static class Builder {

        /**
         * These statics are shared by all Builder instances. They are written as soon as a Builder
         * is constructed or a setter is called, not at build time, so a later Builder replaces
         * them even after build has run.
         */
        static String clientApiKey;
        static String applicationId;
        static String baseUrl;
        static Application app;

        static boolean ixleraDebugMode;
        /**
         * Defaults used when the tracker setters are never called: 5000 for the flush timeout, 100
         * for the maximum batch size and 10 for the minimum batch size.
         */
        static int autoFlushTimeout = 5000;
        static int maxBatchSize = 100;
        static int minBatchSize = 10;
        static CustomClientAuthConfig customConfig;

        private String channelDefaultName;
        private String channelDefaultId;
        private String channelHighPriorityName;
        private String channelHighPriorityId;
        private boolean injectorAutomatic;
        private int notificationIcon;
        private int notificationIconColor;
        private BaseViewAspect.TrackMode trackMode;
        private OnRegisterForPushListener pushListener;
        private OnLocationUpdateListener locationListener;
        private boolean locationAutomatic;

        /**
         * The defaults are set before the null checks. The checks throw before any static field is
         * written, so a rejected call leaves the earlier static values in place.
         */
        private Builder(Application app, String clientApiKey, String applicationId) {
            this.trackMode = BaseViewAspect.TrackMode.DISABLED;
            this.notificationIcon = R.drawable.ixlera_ic_default_icon;
            this.notificationIconColor = R.color.ixleraGrayTranslucent;
            this.pushListener = OnRegisterForPushListener.NULL;
            this.locationListener = OnLocationUpdateListener.NULL;
            if (app == null) {
                throw new NullPointerException("Application may not be null.");
            } else if (clientApiKey == null) {
                throw new NullPointerException("Client Api Key may not be null.");
            } else if (applicationId == null) {
                throw new NullPointerException("Application ID may not be null.");
            } else {
                Builder.app = app;
                Builder.clientApiKey = clientApiKey;
                Builder.applicationId = applicationId;
                this.channelDefaultName = applicationId;
                this.channelDefaultId = DEFAULT_CHANNEL_ID;
                // Joined without a separator, so an application id of "shop" gives the channel
                // name "shopHigh Priority" until a setter replaces it.
                this.channelHighPriorityName = applicationId + "High Priority";
                this.channelHighPriorityId = HIGH_CHANNEL_ID;
            }
        }

        public static Builder with(Application app, String clientApiKey, String applicationId) {
            return new Builder(app, clientApiKey, applicationId);
        }

        public Builder baseUrl(String baseUrl) {
            Builder.baseUrl = baseUrl;
            return this;
        }

        /**
         * Returns nothing, so no setter can follow it in the chain. Any failure during init
         * surfaces here as an exception.
         */
        public void build() {
            Ixlera.with(this);
        }

        public Builder customClientConfig(CustomClientAuthConfig config) {
            // The listener setters swap null for a no-op NULL listener, but this setter rejects
            // null outright.
            if (config == null) {
                throw new NullPointerException("Custom auth config may not be null.");
            } else {
                Builder.customConfig = config;
                return this;
            }
        }

        public Builder injectorAutomatic(boolean automatic) {
            this.injectorAutomatic = automatic;
            return this;
        }

        public Builder locationAutomatic(boolean automatic) {
            this.locationAutomatic = automatic;
            return this;
        }

        public Builder locationUpdateRequired(OnLocationUpdateListener listener) {
            this.locationListener = listener == null ? OnLocationUpdateListener.NULL : listener;
            return this;
        }

        /**
         * Writes the same field as notificationDefaultChannelId, so whichever of the two is called
         * last wins.
         */
        @Deprecated
        public Builder notificationChannelId(String channelId) {
            this.channelDefaultId = channelId;
            return this;
        }

        /**
         * Writes the same field as notificationDefaultChannelName, and the last call wins.
         */
        @Deprecated
        public Builder notificationChannelName(String channelName) {
            this.channelDefaultName = channelName;
            return this;
        }

        public Builder notificationDefaultChannelId(String channelId) {
            this.channelDefaultId = channelId;
            return this;
        }

        public Builder notificationDefaultChannelName(String channelName) {
            this.channelDefaultName = channelName;
            return this;
        }

        public Builder notificationHighPriorityChannelId(String channelId) {
            this.channelHighPriorityId = channelId;
            return this;
        }

        public Builder notificationHighPriorityChannelName(String channelName) {
            this.channelHighPriorityName = channelName;
            return this;
        }

        public Builder notificationIcon(int icon) {
            this.notificationIcon = icon;
            return this;
        }

        public Builder notificationIconColor(int color) {
            this.notificationIconColor = color;
            return this;
        }

        public Builder pushRegistrationRequired(OnRegisterForPushListener listener) {
            this.pushListener = listener == null ? OnRegisterForPushListener.NULL : listener;
            return this;
        }

        public Builder ixleraDebugMode(boolean enabled) {
            Builder.ixleraDebugMode = enabled;
            return this;
        }

        /**
         * Values are stored as given, with no range check, and are read back through the static
         * getters.
         */
        public Builder trackerAutoFlushTimeout(int value) {
            Builder.autoFlushTimeout = value;
            return this;
        }

        public Builder trackerMaxBatchSize(int value) {
            Builder.maxBatchSize = value;
            return this;
        }

        public Builder trackerMinBatchSize(int value) {
            Builder.minBatchSize = value;
            return this;
        }

        public Builder trackerTrackMode(BaseViewAspect.TrackMode mode) {
            // Null falls back to DISABLED, the same mode the constructor sets.
            this.trackMode = mode == null ? BaseViewAspect.TrackMode.DISABLED : mode;
            return this;
        }
    }

    public static String getAppId() {
        return Builder.applicationId;
    }

    public static Context getApplicationContext() {
        return Builder.app.getApplicationContext();
    }

    public static int getAutoFlushTimeout() {
        return Builder.autoFlushTimeout;
    }

    public static String getBaseUrl() {
        return Builder.baseUrl;
    }

    public static String getClientApiKey() {
        return Builder.clientApiKey;
    }

    public static CustomClientAuthConfig getCustomClientAuthConfig() {
        return Builder.customConfig;
    }

    public static int getMaxBatchSize() {
        return Builder.maxBatchSize;
    }

    public static int getMinBatchSize() {
        return Builder.minBatchSize;
    }

    public static boolean getIxleraDebugMode() {
        return Builder.ixleraDebugMode;
    }

    private static void with(Builder builder) {
        // The flag is checked before any init step, so a second build fails with
        // ExceptionInInitializerError without running any module init again.
        if (isInitialized) {
            throw new ExceptionInInitializerError("Ixlera can be built only once!");
        } else {
            // The modules are initialized in this fixed order. Tracker receives the static
            // application id, and the injector receives all the notification, location and channel
            // settings.
            settings = Settings.getInstance();
            Client.init(builder.pushListener);
            Tracker.init(Builder.applicationId, builder.trackMode);
            Injector.init(builder.notificationIcon, builder.notificationIconColor, builder.injectorAutomatic, builder.locationListener, builder.locationAutomatic, builder.channelDefaultId, builder.channelDefaultName, builder.channelHighPriorityId, builder.channelHighPriorityName);
            Promotions.init();
            Content.init();
            IxleraLh.setUserDebugMode(Builder.ixleraDebugMode);
            // Global handler for errors that reach the reactive library without a subscriber handling them
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Undeliverable and unhandled-onError throwables are only printed. Any other
                    // throwable is wrapped in a new Exception and thrown out of the handler.
                    if (throwable instanceof io.reactivex.exceptions.UndeliverableException) {
                        throwable.printStackTrace();
                    } else if (!(throwable instanceof OnErrorNotImplementedException)) {
                        throw new Exception(throwable);
                    } else {
                        throwable.printStackTrace();
                    }
                }
            });
            isInitialized = true;
        }
    }
}
