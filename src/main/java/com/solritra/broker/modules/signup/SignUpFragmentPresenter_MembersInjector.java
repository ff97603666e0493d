package com.solritra.broker.modules.signup;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;

/**
 * Each static method sets one presenter field directly, which is why those fields are protected
 * rather than private. A field's name does not always match its type. For example, sessionManager
 * holds an ApiService and profileStorage holds an AppAnalytics. Match by type when rewiring.
 */
public final class SignUpFragmentPresenter_MembersInjector implements g.b<SignUpFragmentPresenter> {

    /**
     * Unlike the other fields, authRepository is used for both register and authWithFacebook
     * calls.
     */
    public static void injectAuthRepository(
            SignUpFragmentPresenter instance, ProfileManager authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSessionManager(
            SignUpFragmentPresenter instance, ApiService sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPreferences(
            SignUpFragmentPresenter instance, AttributionHelper preferences) {
        instance.preferences = preferences;
    }

    public static void injectBalanceStorage(
            SignUpFragmentPresenter instance, DemoBonusManager balanceStorage) {
        instance.balanceStorage = balanceStorage;
    }

    public static void injectAnalytics(
            SignUpFragmentPresenter instance, LocaleManager analytics) {
        instance.analytics = analytics;
    }

    public static void injectConfigRepository(
            SignUpFragmentPresenter instance, ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectUserSession(
            SignUpFragmentPresenter instance, ConnectionManager userSession) {
        instance.userSession = userSession;
    }

    public static void injectSignUpRequestFactory(
            SignUpFragmentPresenter instance, SignUpParamsBuilder signUpRequestFactory) {
        instance.signUpRequestFactory = signUpRequestFactory;
    }

    public static void injectLoginState(
            SignUpFragmentPresenter instance, InviteConfigLoader loginState) {
        instance.loginState = loginState;
    }

    public static void injectProfileStorage(
            SignUpFragmentPresenter instance, AppAnalytics profileStorage) {
        instance.profileStorage = profileStorage;
    }

    public static void injectPlatformBlocker(
            SignUpFragmentPresenter instance, PlatformBlockingChecker platformBlocker) {
        instance.platformBlocker = platformBlocker;
    }
}
