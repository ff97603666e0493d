// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.InjectorSDK (not served by any registry).
package com.ixlera.sdk.injector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.injector.callback.BannerBroadcastReceiver;
import com.ixlera.sdk.injector.callback.OnBannerListener;
import com.ixlera.sdk.injector.callback.OnWalkthroughListener;
import com.ixlera.sdk.injector.callback.WalkthroughBroadcastReceiver;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBanner;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraNotification;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;
import com.ixlera.sdk.injector.net.service.IInjectorWebService;
import com.ixlera.sdk.injector.net.service.InjectorWebService;
import com.ixlera.sdk.injector.persistence.IInjectorAccountManager;
import com.ixlera.sdk.injector.persistence.InjectorAccountManager;
import com.ixlera.sdk.injector.resolver.push.DynamicContentResolver;
import com.ixlera.sdk.injector.ui.push.BannerActivity;
import com.ixlera.sdk.injector.ui.walkthrough.WalkthroughActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Does the work behind Injector: recognises and handles Ixlera pushes (notifications, banners,
 * silent commands), keeps the fetched banners for event triggers, and loads and shows the
 * walkthrough. Requests go through the session services; results arrive on the main thread.
 */
class InjectorSDK {

    private final Context appContext = Ixlera.getApplicationContext();
    private final Gson gson = ServiceConfig.getInstance().getGson();
    private final IInjectorWebService webService = InjectorWebService.getInstance();
    private final IInjectorAccountManager accountManager = InjectorAccountManager.getInstance();
    private final DynamicContentResolver contentResolver;
    private final BannerBroadcastReceiver bannerReceiver = new BannerBroadcastReceiver();
    private final WalkthroughBroadcastReceiver walkthroughReceiver = new WalkthroughBroadcastReceiver();

    private final boolean injectorAutomatic;
    private final OnLocationUpdateListener locationListener;
    private final int notificationIcon;
    private final int notificationIconColor;
    private final String defaultChannelId;
    private final String defaultChannelName;
    private final String highChannelId;
    private final String highChannelName;

    private OnWalkthroughListener walkthroughListener = OnWalkthroughListener.NULL;
    private WalkthroughResponse walkthrough;

    /**
     * With injectorAutomatic the banners and the walkthrough are fetched at once, and a walkthrough
     * not shown before is shown when it arrives. With locationAutomatic the app is asked for the
     * location at once.
     */
    InjectorSDK(boolean injectorAutomatic, boolean locationAutomatic, OnLocationUpdateListener locationListener,
                int notificationIcon, int notificationIconColor, String defaultChannelId, String defaultChannelName,
                String highChannelId, String highChannelName) {
        this.injectorAutomatic = injectorAutomatic;
        this.locationListener = locationListener;
        this.notificationIcon = notificationIcon;
        this.notificationIconColor = notificationIconColor;
        this.defaultChannelId = defaultChannelId;
        this.defaultChannelName = defaultChannelName;
        this.highChannelId = highChannelId;
        this.highChannelName = highChannelName;
        this.contentResolver = new DynamicContentResolver(gson);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(appContext);
        IntentFilter bannerFilter = new IntentFilter(BannerBroadcastReceiver.ACTION_BANNER_PRESENTED);
        bannerFilter.addAction(BannerBroadcastReceiver.ACTION_BANNER_CLOSED);
        broadcastManager.registerReceiver(bannerReceiver, bannerFilter);
        IntentFilter walkthroughFilter = new IntentFilter(WalkthroughBroadcastReceiver.ACTION_WALKTHROUGH_PRESENTED);
        walkthroughFilter.addAction(WalkthroughBroadcastReceiver.ACTION_WALKTHROUGH_CLOSED);
        broadcastManager.registerReceiver(walkthroughReceiver, walkthroughFilter);

        if (injectorAutomatic) {
            fetchBanners();
            getWalkthrough(true);
        }
        if (locationAutomatic) {
            locationListener.onLocationUpdateRequired();
        }
    }

    //
    // PUSH PAYLOADS
    //

    private static ContentType getContentType(Map<String, String> data) {
        return ContentType.getByApiName(data.get(IxleraPushKeys.CONTENT_TYPE.getApiKey()));
    }

    private static String getContent(Map<String, String> data) {
        return data.get(IxleraPushKeys.CONTENT.getApiKey());
    }

    /**
     * Issued by Ixlera and of a content type the SDK knows.
     */
    boolean isIxleraPush(Map<String, String> data) {
        return data != null
                && IxleraPushKeys.IXLERA_ISSUER.getApiKey().equals(data.get(IxleraPushKeys.ISSUER.getApiKey()))
                && getContentType(data) != ContentType.UNKNOWN;
    }

    boolean isIxleraBanner(Map<String, String> data) {
        return isIxleraPush(data) && getContentType(data) == ContentType.TEMPLATE_BANNER;
    }

    boolean isIxleraSimplePush(Map<String, String> data) {
        return isIxleraPush(data) && getContentType(data) == ContentType.SIMPLE_PUSH;
    }

    boolean isSilentCommand(Map<String, String> data) {
        return isIxleraPush(data) && getContentType(data) == ContentType.SILENT_COMMAND;
    }

    boolean isSilentSdkCommand(Map<String, String> data) {
        return isIxleraPush(data) && getContentType(data) == ContentType.SILENT_SDK_COMMAND;
    }

    /**
     * The command the app should act on, parsed from the payload's content.
     */
    SilentCommand getSilentCommand(Map<String, String> data) throws ValidationException {
        SilentCommand command = null;
        String content = getContent(data);
        if (content != null) {
            try {
                command = gson.fromJson(content, SilentCommand.class);
            } catch (Exception e) {
                throw ValidationException.createInvalidValueException(IxleraPushKeys.CONTENT.getApiKey());
            }
        }
        if (command == null) {
            throw ValidationException.createEmptyFieldException(IxleraPushKeys.CONTENT.getApiKey());
        }
        command.validate();
        return command;
    }

    /**
     * Returns false for a payload that is not an Ixlera push or that cannot be used. A simple push
     * is posted as a notification; a banner is shown at once, or kept until an event with its
     * trigger label is sent; a silent SDK command makes the SDK fetch its campaigns again; a silent
     * command is left to the app (see getSilentCommand).
     */
    boolean handlePushPayload(Map<String, String> data) {
        if (!isIxleraPush(data)) {
            return false;
        }
        String content = getContent(data);
        switch (getContentType(data)) {
            case SIMPLE_PUSH:
                IxleraNotification.createNotification(content, data, gson, appContext, notificationIcon, notificationIconColor,
                        defaultChannelId, defaultChannelName, highChannelId, highChannelName);
                return true;
            case TEMPLATE_BANNER:
                TemplateBanner banner = TemplateBanner.fromJson(content, gson);
                if (banner == null) {
                    return false;
                }
                if (banner.hasTrigger()) {
                    accountManager.addIxleraBanner(banner);
                    return true;
                }
                Intent intent = contentResolver.resolve(appContext, ContentType.TEMPLATE_BANNER, content);
                if (intent == null) {
                    return false;
                }
                appContext.startActivity(intent);
                return true;
            case SILENT_SDK_COMMAND:
                fetchBanners();
                getWalkthrough(injectorAutomatic);
                return true;
            case SILENT_COMMAND:
                return true;
            default:
                return false;
        }
    }

    /**
     * Non-string extras are passed on as their text.
     */
    boolean handlePushPayload(Bundle data) {
        if (data == null) {
            return false;
        }
        Map<String, String> map = new HashMap<>();
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value != null) {
                map.put(key, value.toString());
            }
        }
        return handlePushPayload(map);
    }

    IDataApiCall<List<IxleraPushResponse>> getPushes() {
        return new BasicDataApiCall<>(webService.getPushes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    //
    // BANNERS
    //

    void fetchBanners() {
        fetchBanners(null, null);
    }

    /**
     * Replaces the stored banners with the valid ones fetched. Either listener may be null.
     */
    void fetchBanners(final DataActionListener<List<TemplateBanner>> successListener, final DataActionListener<ApiError> errorListener) {
        webService.getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IxleraBannerResponse>>() {
                    @Override
                    public void accept(List<IxleraBannerResponse> responses) {
                        List<TemplateBanner> banners = new ArrayList<>();
                        for (IxleraBannerResponse response : responses) {
                            IxleraBanner data = response == null ? null : response.getData();
                            if (data != null && data.isBannerValid()) {
                                banners.add(data.getTemplateBanner());
                            }
                        }
                        accountManager.saveIxleraBanners(banners);
                        if (successListener != null) {
                            successListener.onDataAction(banners);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (errorListener != null) {
                            errorListener.onDataAction(new ApiError(throwable));
                        }
                    }
                });
    }

    List<TemplateBanner> getBanners() {
        return accountManager.getIxleraBanners();
    }

    /**
     * A banner is shown once, keyed by its campaign hash, unless force is set.
     */
    void showBanner(TemplateBanner banner, boolean force) {
        String token = banner.getCampaign() == null ? null : banner.getCampaign().getHashId();
        if (!force && token != null && accountManager.isBannerDisplayed(token)) {
            return;
        }
        appContext.startActivity(BannerActivity.createNewTaskIntent(appContext, banner));
        if (token != null) {
            accountManager.saveDisplayedBanner(token);
        }
    }

    void setOnBannerListener(OnBannerListener listener) {
        bannerReceiver.setListener(listener);
    }

    void removeBannerListener() {
        bannerReceiver.setListener(null);
    }

    //
    // WALKTHROUGH
    //

    /**
     * Loads the walkthrough and tells the listener; with showWhenLoaded a walkthrough not shown
     * before is then shown.
     */
    void getWalkthrough(final boolean showWhenLoaded) {
        webService.getWalkthrough()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalkthroughResponse>() {
                    @Override
                    public void accept(WalkthroughResponse response) {
                        walkthrough = response;
                        walkthroughListener.onLoaded();
                        if (showWhenLoaded && isLoadedWalkthroughUnique()) {
                            showWalkthrough();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        walkthroughListener.onLoadingError(new ApiError(throwable));
                    }
                });
    }

    boolean isWalkthroughLoaded() {
        return walkthrough != null;
    }

    /**
     * True when a walkthrough is loaded and it is not the one shown last.
     */
    boolean isLoadedWalkthroughUnique() {
        return walkthrough != null && walkthrough.getId() != null
                && !walkthrough.getId().equals(accountManager.getWalkthroughId());
    }

    /**
     * Returns false when no walkthrough is loaded.
     */
    boolean showWalkthrough() {
        if (walkthrough == null) {
            return false;
        }
        appContext.startActivity(WalkthroughActivity.createIntent(appContext, walkthrough));
        accountManager.saveWalkthroughId(walkthrough.getId());
        return true;
    }

    void setOnWalkthroughListener(OnWalkthroughListener listener) {
        walkthroughListener = listener == null ? OnWalkthroughListener.NULL : listener;
        walkthroughReceiver.setListener(listener);
    }

    void removeWalkthroughListener() {
        setOnWalkthroughListener(null);
    }
}
