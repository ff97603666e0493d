/*
 * Exposes injector persistence through a lazily created singleton. Every method forwards its call
 * unchanged to the shared-preferences storage singleton, so this layer adds no logic. Any code
 * that reaches the data through either layer reads and writes the same stored entries.
 */
package com.ixlera.sdk.injector.persistence;

import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.persistence.prefs.IInjectorPrefsStorage;
import com.ixlera.sdk.injector.persistence.prefs.InjectorSharedPrefsStorage;

import java.util.List;

public class InjectorAccountManager implements IInjectorAccountManager {

    /**
     * Storage that every method delegates to. It is fixed when the singleton is built.
     */
    private final IInjectorPrefsStorage sharedPrefsStorage;

    private static IInjectorAccountManager instance;

    private InjectorAccountManager() {
        this.sharedPrefsStorage = InjectorSharedPrefsStorage.getInstance();
    }

    /**
     * Builds the instance on the first call and returns that same instance afterwards. Its
     * constructor fetches the storage singleton, so the storage exists no later than this first
     * call.
     */
    public static IInjectorAccountManager getInstance() {
        if (instance == null) {
            instance = new InjectorAccountManager();
        }
        return instance;
    }

    @Override
    public void addIxleraBanner(TemplateBanner template) {
        sharedPrefsStorage.addIxleraBanner(template);
    }

    @Override
    public List<TemplateBanner> getIxleraBanners() {
        return sharedPrefsStorage.getIxleraBanners();
    }

    @Override
    public String getWalkthroughId() {
        return sharedPrefsStorage.getWalkthroughId();
    }

    @Override
    public boolean isBannerDisplayed(String token) {
        return sharedPrefsStorage.isBannerDisplayed(token);
    }

    @Override
    public void saveDisplayedBanner(String token) {
        sharedPrefsStorage.saveDisplayedBanner(token);
    }

    @Override
    public void saveIxleraBanners(List<TemplateBanner> templates) {
        sharedPrefsStorage.saveIxleraBanners(templates);
    }

    @Override
    public void saveWalkthroughId(String id) {
        sharedPrefsStorage.saveWalkthroughId(id);
    }
}
