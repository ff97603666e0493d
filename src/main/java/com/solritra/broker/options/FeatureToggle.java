package com.solritra.broker.options;

/**
 * Build-time switches of the app's features. The module binds one implementation for the whole
 * process (see AppModule.createFeatureToggle).
 */
public interface FeatureToggle {

    /** Push notifications: token registration and handling of incoming pushes. */
    boolean isEnabled();

    boolean isPushFeatureEnabled();

    boolean isFacebookInvitesEnabled();

    boolean isFacebookViralEnabled();

    boolean isBinaryOptionsEnabled();

    boolean isDigitalOptionsEnabled();

    boolean isDigitalEnabled();

    boolean isEdsEnabled();

    boolean isTournamentsEnabled();

    boolean isTradingEnabled();

    /** Whether deals on the real account are shown in popups, not only demo ones. */
    boolean isRealAccount();

    boolean isBettyEnabled();

    boolean isSettingsEnabled();

    boolean isAddFundsAvailable();

    boolean isRateAppEnabled();

    boolean isFaqEnabled();

    boolean isFaqRestricted();

    boolean isContactsEnabled();

    boolean isAchievementsEnabled();

    boolean isWelcomeCouponEnabled();
}
