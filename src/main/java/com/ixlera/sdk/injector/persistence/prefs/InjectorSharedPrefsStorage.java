/*
 * Persists injector data in the inherited shared preferences. The banner list and the list of
 * displayed tokens are stored as JSON strings, serialized with the inherited Gson instance. Each
 * list update reads the whole list, changes it in memory and writes it back with apply(), so every
 * add rewrites the full entry. The walkthrough id is stored as a plain string.
 */
package com.ixlera.sdk.injector.persistence.prefs;

import com.google.gson.reflect.TypeToken;
import com.ixlera.sdk.core.persistence.prefs.SharedPrefsStorage;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InjectorSharedPrefsStorage extends SharedPrefsStorage implements IInjectorPrefsStorage {

    private static final String IXLERA_BANNERS = "ixlera_banners";
    private static final String DISPLAYED_IXLERA_BANNERS = "displayed_ixlera_banners";
    private static final String WALKTHROUGH_ID = "walkthrough_id";

    private static IInjectorPrefsStorage instance;

    private InjectorSharedPrefsStorage() {
        super();
    }

    public static IInjectorPrefsStorage getInstance() {
        if (instance == null) {
            instance = new InjectorSharedPrefsStorage();
        }
        return instance;
    }

    @Override
    public void addIxleraBanner(TemplateBanner banner) {
        // This read-modify-write relies on getIxleraBanners returning a mutable list. Unlike
        // saveDisplayedBanner, it does not filter out duplicate banners.
        List<TemplateBanner> banners = getIxleraBanners();
        banners.add(banner);
        saveIxleraBanners(banners);
    }

    @Override
    public List<TemplateBanner> getIxleraBanners() {
        Type type = new TypeToken<ArrayList<TemplateBanner>>() {
        }.getType();
        String bannersValue = sharedPreferences.getString(IXLERA_BANNERS, "");
        List<TemplateBanner> currentBanners = gson.fromJson(bannersValue, type);
        // Gson yields null when nothing is stored. Returning a fresh mutable list lets
        // addIxleraBanner append to it.
        return currentBanners == null ? new ArrayList<>() : currentBanners;
    }

    @Override
    public String getWalkthroughId() {
        // Returns null until saveWalkthroughId has stored a value.
        return sharedPreferences.getString(WALKTHROUGH_ID, null);
    }

    @Override
    public boolean isBannerDisplayed(String token) {
        List<String> tokens = getDisplayedBanners();
        return tokens.contains(token);
    }

    @Override
    public void saveDisplayedBanner(String token) {
        List<String> tokens = getDisplayedBanners();
        // Skips the write when the token is already recorded, so this method never stores the same
        // token twice.
        if (!tokens.contains(token)) {
            tokens.add(token);
            sharedPreferences.edit().putString(DISPLAYED_IXLERA_BANNERS, gson.toJson(tokens))
                    .apply();
        }
    }

    @Override
    public void saveIxleraBanners(List<TemplateBanner> banners) {
        sharedPreferences.edit().putString(IXLERA_BANNERS, gson.toJson(banners)).apply();
    }

    @Override
    public void saveWalkthroughId(String walkthroughId) {
        // With SharedPreferences, putting a null string removes the key, so a later read returns
        // null again.
        sharedPreferences.edit().putString(WALKTHROUGH_ID, walkthroughId).apply();
    }

    /**
     * Reads the JSON-encoded list of displayed banner tokens. Callers may add to the returned list
     * before writing it back.
     */
    private List<String> getDisplayedBanners() {
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The default is an empty JSON array, so a missing entry parses to an empty list. The null
        // check below covers a stored JSON null.
        String bannersValue = sharedPreferences.getString(DISPLAYED_IXLERA_BANNERS, "[]");
        List<String> currentBanners = gson.fromJson(bannersValue, type);
        return currentBanners == null ? new ArrayList<>() : currentBanners;
    }

}
