/*
 * Drives EmailVerificationFragment: it shows the profile's email, resends the verification email
 * and checks the activation token from the verification link. Resends keep a single pending call
 * in call, which each callback clears and onDestroy cancels. The token check is sent without being
 * stored, so its outcome can arrive while no view is attached. In that case the outcome is saved
 * in pendingResult, with pendingErrors for an error response, and onTakeView replays it when the
 * next view attaches. updateEmail writes a new address into the profile and refreshes the view.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.EmptyResponse;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.api.ResponseUtils;
import com.solritra.broker.net.api.UnauthorizedAwareCallback;

import nucleus.presenter.Presenter;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class EmailVerificationFragmentPresenter extends Presenter<EmailVerificationFragment> {

    @Inject ApiService apiService;

    @Inject ProfileManager profileHolder;

    /**
     * Tracks only the resend request. The token check is not stored here, so onDestroy() does not
     * cancel it and its result can arrive with no view; the pending fields below cover that case.
     */
    private Call<EmptyResponse> call;

    /**
     * Errors from a token-check error response that arrived with no view; onTakeView passes them
     * to showErrors and then clears them.
     */
    private List<Error> pendingErrors;

    // Outcome of the token check that arrived while no view was attached
    private VerificationResult pendingResult;

    @Override
    protected void onCreate(Bundle savedState) {
        // onTakeView(...) reads profileHolder without a null check, so this injection has to run
        // before a view attaches.
        MainApplication.getAppInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }

    void resendEmail() {
        // Taps are ignored while a resend is pending, because call stays non-null until a callback
        // clears it.
        if (call == null) {
            call = apiService.resendVerificationEmail();
            call.enqueue(new UnauthorizedAwareCallback<EmptyResponse>(profileHolder) {
                @Override
                public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                    EmailVerificationFragmentPresenter.this.call = null;
                    EmailVerificationFragment fragment = EmailVerificationFragmentPresenter.this.getView();
                    if (fragment != null) {
                        fragment.onEmailResent();
                    }
                }

                @Override
                public void onResponseWithAuthFlag(Call<EmptyResponse> call, Response<EmptyResponse> response, int code, boolean isAuthFailed) {
                    EmailVerificationFragmentPresenter.this.call = null;
                    EmailVerificationFragment fragment = EmailVerificationFragmentPresenter.this.getView();
                    if (fragment != null) {
                        // A null errors list is passed on unchanged, and showErrors then falls
                        // back to unknown_error.
                        fragment.showErrors(ResponseUtils.requireNonNullBody(response).errors);
                    }
                }

                @Override
                public void onFailure(Call<EmptyResponse> call, Throwable t) {
                    EmailVerificationFragmentPresenter.this.call = null;
                    EmailVerificationFragment fragment = EmailVerificationFragmentPresenter.this.getView();
                    if (fragment != null) {
                        fragment.showUnknownError();
                    }
                }
            });
        }
    }

    /**
     * Not tracked in call, so every call sends its own request. When results arrive with no view
     * attached, the last one overwrites pendingResult.
     */
    void verifyToken(String token) {
        apiService
                .verifyEmail(token)
                .enqueue(new UnauthorizedAwareCallback<EmptyResponse>(profileHolder) {

                    @Override
                    public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                        EmailVerificationFragment fragment = EmailVerificationFragmentPresenter.this.getView();
                        if (fragment != null) {
                            fragment.navigateToTrading();
                        } else {
                            // Clears errors left by an earlier stored result, so only the success
                            // is replayed.
                            pendingErrors = null;
                            pendingResult = VerificationResult.Success;
                        }
                    }

                    @Override
                    public void onResponseWithAuthFlag(Call<EmptyResponse> call, Response<EmptyResponse> response, int code, boolean isAuthFailed) {
                        EmailVerificationFragment fragment = EmailVerificationFragmentPresenter.this.getView();
                        if (fragment != null) {
                            fragment.showErrors(ResponseUtils.requireNonNullBody(response).errors);
                        } else {
                            // The errors are kept together with the ApiError marker, because
                            // onTakeView needs both to call showErrors later.
                            pendingErrors = ResponseUtils.requireNonNullBody(response).errors;
                            pendingResult = VerificationResult.ApiError;
                        }
                    }

                    @Override
                    public void onFailure(Call<EmptyResponse> call, Throwable t) {
                        EmailVerificationFragment fragment = EmailVerificationFragmentPresenter.this.getView();
                        if (fragment != null) {
                            fragment.showUnknownError();
                        } else {
                            // pendingErrors is left unchanged here; onTakeView does not read it
                            // for Failure.
                            pendingResult = VerificationResult.Failure;
                        }
                    }
                });
    }

    @Override
    protected void onTakeView(EmailVerificationFragment view) {
        // The email is shown on every attach and before any pending result, so the address is set
        // even if navigateToTrading follows.
        Profile profile = profileHolder.getProfile();
        if (profile != null) {
            view.showEmail(profile.getEmail());
        }
        // Replays one stored token outcome and then clears pendingResult, so it runs only once;
        // for example, a Success saved while the view was detached calls navigateToTrading on the
        // next view that attaches.
        if (pendingResult != null) {
            switch (pendingResult) {
                case Success:
                    view.navigateToTrading();
                    break;
                case ApiError:
                    view.showErrors(pendingErrors);
                    pendingErrors = null;
                    break;
                case Failure:
                    view.showUnknownError();
                    break;
                default:
                    break;
            }
            pendingResult = null;
        }
    }

    public void updateEmail(String email) {
        Profile profile = profileHolder.getProfile();
        // With no profile loaded, nothing changes and the view is not refreshed.
        if (profile == null) return;
        // The email is set on the profile, and the view shows the value read back from it.
        profile.setEmail(email);
        EmailVerificationFragment fragment = getView();
        if (fragment != null) {
            fragment.showEmail(profile.getEmail());
        }
    }

    /**
     * Which token-check outcome is waiting in pendingResult; ApiError is the only one that uses
     * pendingErrors.
     */
    private enum VerificationResult {
        Success,
        ApiError,
        Failure
    }
}
