/*
 * Drives the sign-in screen. onCreate pulls the presenter's dependencies from the application
 * component, so it must run before any other method reads them. onTakeView puts the logo on each
 * attached view. signInWithEmail builds request parameters and passes them to
 * profileManager.signIn, and signInWithFacebook passes the Facebook token to authWithSocial; the
 * callbacks of both report to whatever view is attached when they fire. routeUser then picks the
 * next screen and records the sign-in with analytics.
 */
package com.solritra.broker.modules.signin;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.data.rest.api.response.ProfileResponse;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.SocialAuth;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.SocialAuthCallback;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import nucleus.presenter.Presenter;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter for the sign-in screen. Its protected fields are set by the inject(this) call in
 * onCreate, and they stay unset until that call has run.
 */
public class SignInFragmentPresenter extends Presenter<SignInFragment> {

    protected ProfileManager profileManager;

    protected DemoBonusManager demoBonusManager;

    protected ConnectionManager connectionManager;

    protected LogoProvider logoProvider;

    protected AppAnalytics analytics;

    protected SignInRequestFactory signInRequestFactory;

    protected InviteConfigLoader inviteConfigLoader;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getAppInstance().getAppComponent().inject(this);
    }

    /**
     * Picks the next screen: notifications when the invite loader reports the invite as displayed,
     * otherwise splash. With no view attached, neither screen opens.
     */
    void routeUser() {
        final SignInFragment fragment = getView();
        if (fragment != null) {
            if (inviteConfigLoader.isInviteDisplayed()) {
                fragment.openNotifications();
            } else {
                fragment.openSplash();
            }
        }
        // Outside the null check, so the sign-in is tracked even when no view is attached.
        analytics.trackSignIn();
    }

    @Override
    protected void onTakeView(final SignInFragment view) {
        super.onTakeView(view);
        // Runs on every attach, so a view recreated after a configuration change gets the logo
        // again.
        view.setLogo(logoProvider.getLogo());
    }

    /**
     * Each callback looks the view up again with getView() when it fires. UI calls are skipped when
     * it returns null.
     */
    void signInWithFacebook(final AccessToken accessToken) {
        // accessToken must not be null; only its token string goes to the profile manager.
        profileManager.authWithSocial(accessToken.getToken(), new SocialAuthCallback() {
            @Override
            public void onSocialAuthErrors(final List<Error> errors) {
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                // Logs out of Facebook before any view check, so the SDK session is ended even
                // when no view is attached to show the errors.
                LoginManager.getInstance().logOut();
                if (fragment != null) {
                    fragment.showErrors(errors);
                }
            }

            @Override
            public void onRequestStarted() {
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                if (fragment != null) {
                    fragment.onRequestCompleted();
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                Logger.logError(t);
                // The Facebook session is ended on a transport failure as well as on errors
                // returned by the server.
                LoginManager.getInstance().logOut();
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                if (fragment != null) {
                    fragment.showError(t);
                }
            }

            @Override
            public void onSocialAuthSuccess(final SocialAuth socialAuth) {
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                if (fragment != null) {
                    // On success the SocialAuth is passed to the fragment, which decides what
                    // comes next.
                    fragment.returnSocialAuth(socialAuth);
                }
            }
        });
    }

    void signInWithEmail(final String email, final String password) {
        // The factory turns the two strings into the map that profileManager.signIn sends.
        final Map<String, String> params = signInRequestFactory.buildParams(email, password);
        profileManager.signIn(params, new CodedCallback<ProfileResponse>() {
            @Override
            public void onResponseWithCode(final Call<ProfileResponse> call, final Response<ProfileResponse> res, final int code) {
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                if (fragment != null) {
                    // Shows the errors list read from the response body as validation errors on
                    // the form.
                    fragment.showValidationErrors(ResponseBodyKt.requireNonNullBody(res).errors);
                }
            }

            @Override
            public void onResponse(final Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                // The demo balance from the response data is stored before the view check, so it
                // is updated even if the screen has gone away.
                demoBonusManager.updateBalance(ResponseBodyKt.requireNonNullBody(response).data.getDemoBalance());
                if (fragment != null) {
                    fragment.onRequestCompleted();
                }
                // Set after every successful response, whether or not a view is attached.
                connectionManager.setDisconnectPending(true);
            }

            @Override
            public void onFailure(final Call<ProfileResponse> call, final Throwable t) {
                // The error is logged first, so it is recorded even when no view is left to show
                // it.
                Logger.logError(t);
                final SignInFragment fragment = SignInFragmentPresenter.this.getView();
                if (fragment != null) {
                    fragment.showError(t);
                }
            }
        });
    }
}
