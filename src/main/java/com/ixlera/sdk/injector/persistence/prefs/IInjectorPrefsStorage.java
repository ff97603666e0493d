/*
 * Declares the storage contract beneath the account manager: a list of banners, a list of
 * displayed banner tokens, and a single walkthrough id.
 */
package com.ixlera.sdk.injector.persistence.prefs;

import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.util.List;

public interface IInjectorPrefsStorage {

    void addIxleraBanner(TemplateBanner banner);

    List<TemplateBanner> getIxleraBanners();

    String getWalkthroughId();

    boolean isBannerDisplayed(String token);

    void saveDisplayedBanner(String token);

    void saveIxleraBanners(List<TemplateBanner> banners);

    void saveWalkthroughId(String walkthroughId);

}
