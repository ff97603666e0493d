/*
 * Supplies EmailTabFragment with the profile's email and sends the request for a verification
 * email. requestVerification keeps at most one call pending through the call field, which each
 * callback clears before it looks for an attached view; onDestroy cancels a call that is still
 * pending. A successful response calls onRequestCompleted, and an error response passes the body's
 * errors to showErrors, or calls showError(null) when there are none. A failure passes the
 * throwable to showError, and any result that arrives with no view attached is dropped.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.EmptyResponse;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.api.ResponseUtils;
import com.solritra.broker.net.api.UnauthorizedAwareCallback;

import nucleus.presenter.Presenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class EmailTabFragmentPresenter extends Presenter<EmailTabFragment> {
    @Inject ApiService apiService;
    @Inject ProfileManager profileHolder;

    private Call<EmptyResponse> call;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Returns null when injection has not run yet or no profile is loaded, so callers must handle
     * a null email.
     */
    String getEmail() {
        if (profileHolder != null && profileHolder.getProfile() != null) {
            return profileHolder.getProfile().getEmail();
        }
        return null;
    }

    void requestVerification() {
        // Calls made while a request is pending are ignored until a callback sets call back to
        // null.
        if (call == null) {
            call = apiService.resendVerificationEmail();
            call.enqueue(new UnauthorizedAwareCallback<EmptyResponse>(profileHolder) {

                @Override
                public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                    // Cleared before the view check, so the next tap can send again even if this
                    // result had no fragment to reach.
                    EmailTabFragmentPresenter.this.call = null;
                    EmailTabFragment fragment = EmailTabFragmentPresenter.this.getView();
                    if (fragment != null) {
                        fragment.onRequestCompleted();
                    }
                }

                @Override
                public void onResponseWithAuthFlag(Call<EmptyResponse> call, Response<EmptyResponse> response, int code, boolean isAuthFailed) {
                    EmailTabFragmentPresenter.this.call = null;
                    EmailTabFragment fragment = EmailTabFragmentPresenter.this.getView();
                    if (fragment != null) {
                        // A body without an errors list falls back to the generic showError(null)
                        // path.
                        if (ResponseUtils.requireNonNullBody(response).errors != null) {
                            fragment.showErrors(ResponseUtils.requireNonNullBody(response).errors);
                        } else {
                            fragment.showError(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmptyResponse> call, Throwable t) {
                    // Transport failures reach the fragment as the raw throwable.
                    EmailTabFragmentPresenter.this.call = null;
                    EmailTabFragment fragment = EmailTabFragmentPresenter.this.getView();
                    if (fragment != null) {
                        fragment.showError(t);
                    }
                }
            });
        }
    }
}
