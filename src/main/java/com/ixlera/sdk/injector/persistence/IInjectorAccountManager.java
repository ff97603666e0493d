/*
 * Declares the persistence operations the injector relies on: storing template banners, recording
 * which banner tokens were shown, and keeping one walkthrough id.
 */
package com.ixlera.sdk.injector.persistence;

import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.util.List;

public interface IInjectorAccountManager {

    void addIxleraBanner(TemplateBanner template);

    List<TemplateBanner> getIxleraBanners();

    String getWalkthroughId();

    boolean isBannerDisplayed(String token);

    void saveDisplayedBanner(String token);

    void saveIxleraBanners(List<TemplateBanner> templates);

    void saveWalkthroughId(String id);

}
