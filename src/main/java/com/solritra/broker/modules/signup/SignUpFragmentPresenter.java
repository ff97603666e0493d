/*
 * Drives the sign-up screen. After injection in onCreate it caches the configured currency ISO
 * codes. A sign-up tap then leads either to a platform-blocking screen or to a view-side agreement
 * check, and the chosen currency index plus form data become a profile request. Results come back
 * through callbacks that update the demo balance, flag the connection for disconnect, record
 * analytics or push errors to the view. Facebook sign-in goes through a separate social-auth call
 * whose failures also log out of the Facebook SDK. currencyIsoList is the shared state: its order
 * defines the indices used by getDefaultCurrencyIndex and selectCurrency.
 */
package com.solritra.broker.modules.signup;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.data.rest.api.response.ProfileResponse;
import com.solritra.broker.data.types.Currency;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.data.types.SocialAuth;
import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenVO;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.SocialAuthCallback;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter for the sign-up screen. getView() returns the attached view or null, so every callback
 * re-fetches it and skips UI work when the screen has gone.
 */
public class SignUpFragmentPresenter extends nucleus.presenter.Presenter<SignUpFragment> {
    protected ProfileManager profileManager;
    protected ApiService apiService;
    protected AttributionHelper attributionHelper;
    protected DemoBonusManager demoBonusManager;
    protected LocaleManager localeManager;
    protected ConfigRepository configRepository;
    protected ConnectionManager connectionManager;
    protected SignUpParamsBuilder signUpParamsBuilder;

    protected InviteConfigLoader inviteConfigLoader;

    protected AppAnalytics analytics;

    /**
     * Filled during onCreate in the config's list order. An index into this list is what
     * getDefaultCurrencyIndex returns and what selectCurrency expects.
     */
    private ArrayList<String> currencyIsoList = new ArrayList<>();
    protected PlatformBlockingChecker platformBlocker;

    private String getDefaultCurrency() {
        return configRepository.getConfig().getCurrencies().getDefaultCurrency();
    }


    private PlatformBlockingScreenVO getSignUpPlatformBlock() {
        // Asks the blocker for the screen content keyed "sign_up"; it is shown only when
        // isSignUpBlocked reports true.
        return platformBlocker.getBlockingScreen("sign_up");
    }

    private boolean isPlatformBlocked() {
        return platformBlocker.isSignUpBlocked();
    }

    private void showPlatformBlocked() {
        SignUpFragment view = getView();
        if (view != null) view.showPlatformBlocking(getSignUpPlatformBlock());
    }

    /**
     * Reached only when sign-up is not blocked; the view decides whether the agreement is accepted
     * and what to submit.
     */
    private void submitIfAgreed() {
        SignUpFragment view = getView();
        if (view != null) view.submitIfAgreed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the loop below, because configRepository and analytics stay
        // null until this call fills them.
        MainApplication.getAppInstance().getAppComponent().inject(this);
        // Copies each currency's ISO code in config order; for example, currencies USD then EUR
        // give the list [USD, EUR].
        for (Currency cur : configRepository.getConfig()
                                            .getCurrencies()
                                            .getList()) {
            currencyIsoList.add(cur.getIso());
        }
        analytics.trackBundle();
    }

    ArrayList<String> getCurrencyIsoList() {
        // Returns the live list, not a copy, so a caller that changes it also changes the
        // presenter's index mapping.
        return currencyIsoList;
    }

    int getDefaultCurrencyIndex() {
        // Yields -1 when the default ISO is absent from the list; for example, list [USD, EUR]
        // with default EUR gives 1.
        return getCurrencyIsoList().indexOf(getDefaultCurrency());
    }

    void updateLoginState() {
        SignUpFragment view = getView();
        if (view != null) {
            // With no view attached, neither screen opens; otherwise the invite flag alone picks
            // notifications over splash.
            if (inviteConfigLoader.isInviteDisplayed()) {
                view.openNotifications();
            } else {
                view.openSplash();
            }
        }
    }

    public void signUp() {
        // The block check runs on every tap, before any agreement check or network work.
        if (isPlatformBlocked()) {
            showPlatformBlocked();
        } else {
            submitIfAgreed();
        }
    }

    /**
     * Sends params through profileManager.signUp; if a social sign-up needs a retry, this same map
     * is changed and sent again.
     */
    private void createProfile(Map<String, String> params) {
        profileManager.signUp(params,
                        new CodedCallback<ProfileResponse>() {

                            @Override
                            public void onResponseWithCode(Call<ProfileResponse> call, Response<ProfileResponse> response, int code) {
                                SignUpFragment view = getView();
                                // Only social sign-ups, marked by an oauth_token parameter, get
                                // special error handling. The first non-null error whose field is
                                // email or a name decides the outcome, and the loop skips other
                                // errors. For example, errors for password then last_name trigger
                                // a retry, not a display.
                                if (params.containsKey("oauth_token")) {
                                    for (Error error : ResponseBodyKt.requireNonNullBody(response).errors) {
                                        if (error != null) {
                                            if (error.getField().equals("email")) {
                                                if (view != null) {
                                                    // The email is cleared and all errors are shown. The
                                                    // return below runs even with no view, so the
                                                    // generic display at the end never runs in this
                                                    // case.
                                                    view.clearEmail();
                                                    view.showErrors(ResponseBodyKt.requireNonNullBody(response).errors);
                                                }
                                                return;
                                            } else if (error.getField().equals("first_name") || error.getField().equals("last_name")) {
                                                // Social profile lacks a name: retry with placeholder values
                                                params.put("first_name", "null");
                                                params.put("last_name", "null");
                                                // Recursive call with the same map and a new
                                                // callback; the current callback ends here without
                                                // showing anything.
                                                createProfile(params);
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Reached for non-social sign-ups, or when no email or name error
                                // was found; the full error list is shown.
                                if (view != null) {
                                    view.showErrors(ResponseBodyKt.requireNonNullBody(response).errors);
                                }
                            }

                            @Override
                            public void onSuccess(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                                SignUpFragment view = getView();
                                Profile profile = ResponseBodyKt.requireNonNullBody(response).data;
                                // The balance update, disconnect flag and analytics all run even
                                // when the view is gone; only onRequestCompleted needs the view.
                                demoBonusManager.updateBalance(profile.getDemoBalance());
                                if (view != null) {
                                    view.onRequestCompleted();
                                }
                                connectionManager.setDisconnectPending(true);
                                // Tracking runs after the disconnect flag is set, using the
                                // profile taken from the response body.
                                trackSignUp(profile);
                            }

                            @Override
                            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                                SignUpFragment view = getView();
                                if (view != null) {
                                    view.showError(t);
                                }
                            }
                        });

    }

    private void trackSignUp(Profile profile) {
        analytics.trackSignUpDate(profile);
        analytics.trackSignUp();
    }


    public void selectCurrency(SignUpVO data, int which) {
        // which indexes currencyIsoList. A value outside 0..size-1, such as -1 from
        // getDefaultCurrencyIndex, makes get throw IndexOutOfBoundsException before any request is
        // sent.
        createProfile(signUpParamsBuilder.buildSignUpParams(data,
                                                             getCurrencyIso(which)));
    }

    private String getCurrencyIso(int selectedIndex) {
        return currencyIsoList.get(selectedIndex);
    }

    void signUpWithFacebook(final AccessToken token) {
        // Only the token string goes to profileManager; the callback reports errors, failure,
        // start and success separately.
        profileManager.authWithSocial(token.getToken(),
                        new SocialAuthCallback() {

                            @Override
                            public void onSocialAuthErrors(List<Error> errors) {
                                SignUpFragment view = getView();
                                // Logout happens before the view check, so the Facebook SDK
                                // session ends even if the screen is gone.
                                LoginManager.getInstance()
                                            .logOut();
                                if (view != null) {
                                    view.showErrors(errors);
                                }
                            }

                            @Override
                            public void onRequestStarted() {
                                SignUpFragment view = getView();
                                if (view != null) {
                                    view.onRequestCompleted();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // The failure is logged and the Facebook session ended before the
                                // error is shown, the same as on the error-list path.
                                Logger.logError(throwable);
                                LoginManager.getInstance()
                                            .logOut();
                                SignUpFragment view = getView();
                                if (view != null) {
                                    view.showError(throwable);
                                }
                            }

                            @Override
                            public void onSocialAuthSuccess(SocialAuth data) {
                                SignUpFragment view = getView();
                                if (view != null) {
                                    // Hands the auth data back to the view; the presenter stores
                                    // none of it.
                                    view.returnSocialAuth(data);
                                }
                            }
                        });
    }

}
