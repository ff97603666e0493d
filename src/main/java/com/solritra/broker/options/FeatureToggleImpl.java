/*
 * Answers each FeatureToggle question with a hard-coded literal. No field, setting or other input
 * is read, so every answer stays fixed for the life of the process.
 */
package com.solritra.broker.options;

/**
 * The feature set of this build: every trading tool and service screen is on; the v2 ("Betty")
 * menu layout and the FAQ restriction are off.
 */
public class FeatureToggleImpl implements FeatureToggle {

    /**
     * Returns the same as isPushFeatureEnabled, so both push switches agree.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isPushFeatureEnabled() {
        return true;
    }

    @Override
    public boolean isFacebookInvitesEnabled() {
        return true;
    }

    @Override
    public boolean isFacebookViralEnabled() {
        return true;
    }

    @Override
    public boolean isBinaryOptionsEnabled() {
        return true;
    }

    @Override
    public boolean isDigitalOptionsEnabled() {
        return true;
    }

    @Override
    public boolean isDigitalEnabled() {
        return true;
    }

    @Override
    public boolean isEdsEnabled() {
        return true;
    }

    @Override
    public boolean isTournamentsEnabled() {
        return true;
    }

    @Override
    public boolean isTradingEnabled() {
        return true;
    }

    @Override
    public boolean isRealAccount() {
        // True means deal popups are not limited to the demo account.
        return true;
    }

    @Override
    public boolean isBettyEnabled() {
        return false;
    }

    @Override
    public boolean isSettingsEnabled() {
        // Settings and adding funds are both available.
        return true;
    }

    @Override
    public boolean isAddFundsAvailable() {
        return true;
    }

    @Override
    public boolean isRateAppEnabled() {
        return true;
    }

    @Override
    public boolean isFaqEnabled() {
        // Together with isFaqRestricted returning false, the FAQ is on and unrestricted.
        return true;
    }

    @Override
    public boolean isFaqRestricted() {
        return false;
    }

    @Override
    public boolean isContactsEnabled() {
        return true;
    }

    @Override
    public boolean isAchievementsEnabled() {
        return true;
    }

    @Override
    public boolean isWelcomeCouponEnabled() {
        return true;
    }
}
