/*
 * Static entry point that forwards every call to one InjectorSDK instance held in a static field.
 * init must run first and exactly once. Before it runs, any other method dereferences a null field
 * and throws NullPointerException; a second init throws ExceptionInInitializerError. The
 * walkthrough, banner, push and silent-command calls only pass their arguments through and return
 * the instance's results unchanged.
 */
package com.ixlera.sdk.injector;

import android.os.Bundle;

import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.injector.callback.OnBannerListener;
import com.ixlera.sdk.injector.callback.OnWalkthroughListener;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;
import java.util.Map;

public abstract class Injector {


    /**
     * Set only by init and never cleared, so it stays the same instance for the life of the class.
     */
    private static InjectorSDK injectorSDK;

    public static boolean showWalkthrough() {
        return injectorSDK.showWalkthrough();
    }

    public static void setOnWalkthroughListener(OnWalkthroughListener onWalkthroughListener) {
        injectorSDK.setOnWalkthroughListener(onWalkthroughListener);
    }

    public static void setOnBannerListener(OnBannerListener onBannerListener) {
        injectorSDK.setOnBannerListener(onBannerListener);
    }

    public static void removeBannerListener() {
        injectorSDK.removeBannerListener();
    }

    public static boolean isWalkthroughLoaded() {
        return injectorSDK.isWalkthroughLoaded();
    }

    public static boolean isLoadedWalkthroughUnique() {
        return injectorSDK.isLoadedWalkthroughUnique();
    }

    /**
     * Always passes false to the instance's getWalkthrough; this entry point exposes no way to
     * pass true.
     */
    public static void getWalkthrough() {
        injectorSDK.getWalkthrough(false);
    }

    public static void removeWalkthroughListener() {
        injectorSDK.removeWalkthroughListener();
    }


    public static boolean handlePushPayload(Map<String, String> data) {
        return injectorSDK.handlePushPayload(data);
    }

    /**
     * Overload for a Bundle payload, for callers that hold push data as a Bundle rather than a
     * map.
     */
    public static boolean handlePushPayload(Bundle data) {
        return injectorSDK.handlePushPayload(data);
    }

    public static boolean isIxleraBanner(Map<String, String> data) {
        return injectorSDK.isIxleraBanner(data);
    }

    public static boolean isIxleraPush(Map<String, String> data) {
        return injectorSDK.isIxleraPush(data);
    }

    public static boolean isIxleraSimplePush(Map<String, String> data) {
        return injectorSDK.isIxleraSimplePush(data);
    }

    public static boolean isSilentCommand(Map<String, String> payload) {
        return injectorSDK.isSilentCommand(payload);
    }

    /**
     * Forwards to isSilentSdkCommand, whose name differs from this method's.
     */
    public static boolean isSilentCommandSdk(Map<String, String> payload) {
        return injectorSDK.isSilentSdkCommand(payload);
    }

    /**
     * The isSilentCommand check runs first, so a payload that is not a silent command returns null
     * without calling getSilentCommand. A ValidationException can only come from the instance's
     * parse of a payload that passed the check.
     */
    public static SilentCommand getSilentCommand(Map<String, String> payload) throws ValidationException {
        if (isSilentCommand(payload)) {
            return injectorSDK.getSilentCommand(payload);
        }
        return null;
    }

    public static IDataApiCall<List<IxleraPushResponse>> getPushes() {
        return injectorSDK.getPushes();
    }

    /**
     * Overload without listeners; the two-listener form below receives the banner list on success
     * or an ApiError on failure.
     */
    public static void fetchBanners() {
        injectorSDK.fetchBanners();
    }

    public static void fetchBanners(DataActionListener<List<TemplateBanner>> successListener, DataActionListener<ApiError> errorListener) {
        injectorSDK.fetchBanners(successListener, errorListener);
    }

    public static List<TemplateBanner> getBanners() {
        return injectorSDK.getBanners();
    }

    public static void showBanner(TemplateBanner banner, boolean force) {
        injectorSDK.showBanner(banner, force);
    }


    /**
     * The arguments are reordered when passed on: the constructor takes isStripCluster,
     * isNotificationChannelOrBuild and the listener before ledPin and ledCount.
     */
    public static void init(int ledPin, int ledCount, boolean isStripCluster, OnLocationUpdateListener onLocationUpdateListener, boolean isNotificationChannelOrBuild, String notificationChannelId, String notificationChannelName, String notificationChannelDescription, String notificationChannelImportance) {
        if (injectorSDK != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
        injectorSDK = new InjectorSDK(isStripCluster, isNotificationChannelOrBuild, onLocationUpdateListener, ledPin, ledCount, notificationChannelId, notificationChannelName, notificationChannelDescription, notificationChannelImportance);
    }
}
