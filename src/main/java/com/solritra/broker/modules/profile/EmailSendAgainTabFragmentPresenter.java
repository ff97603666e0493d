/*
 * Asks the server to resend the verification email for EmailSendAgainTabFragment and routes the
 * outcome back to it. requestSend keeps at most one call pending: the call field acts as the
 * in-flight flag, and each callback clears it before looking for an attached view. A successful
 * response calls the fragment's onRequestCompleted. An error response passes the body's errors to
 * showErrors, or calls showError(null) when the body has none, and a transport failure passes the
 * throwable to showError. onCreate injects apiService and profileHolder, so it has to run before
 * requestSend.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.EmptyResponse;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.api.ResponseUtils;
import com.solritra.broker.net.api.UnauthorizedAwareCallback;

import nucleus.presenter.Presenter;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class EmailSendAgainTabFragmentPresenter extends Presenter<EmailSendAgainTabFragment> {
    @Inject ApiService apiService;
    @Inject ProfileManager profileHolder;
    /**
     * Non-null while a resend request is pending, and null once a callback has cleared it, which
     * lets requestSend start a new one. onDestroy cancels it if it is still set.
     */
    private Call<EmptyResponse> call;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Only a request that is still pending is cancelled; finished requests have already set
        // call back to null.
        if (call != null) {
            call.cancel();
        }
    }

    void requestSend() {
        // A tap while a request is pending does nothing, so rapid taps never queue duplicate
        // sends.
        if (call == null) {
            call = apiService.resendVerificationEmail();
            call.enqueue(new UnauthorizedAwareCallback<EmptyResponse>(profileHolder) {

                @Override
                public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                    // Cleared before getView() is checked, so a request that finishes with no
                    // fragment still frees the slot.
                    EmailSendAgainTabFragmentPresenter.this.call = null;
                    EmailSendAgainTabFragment fragment = EmailSendAgainTabFragmentPresenter.this.getView();
                    if (fragment != null) {
                        fragment.onRequestCompleted();
                    }
                }

                @Override
                public void onResponseWithAuthFlag(Call<EmptyResponse> call, Response<EmptyResponse> response, int code, boolean isAuthFailed) {
                    // Cleared first, as in onResponse, so an error reply frees the slot even when
                    // no fragment is attached.
                    EmailSendAgainTabFragmentPresenter.this.call = null;
                    EmailSendAgainTabFragment fragment = EmailSendAgainTabFragmentPresenter.this.getView();
                    if (fragment != null) {
                        // The errors list is read from the response body; when it is null the
                        // fragment gets the generic showError(null) path instead.
                        List<Error> errors = ResponseUtils.requireNonNullBody(response).errors;
                        if (errors != null) {
                            fragment.showErrors(errors);
                        } else {
                            fragment.showError(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EmptyResponse> call, Throwable t) {
                    // Network or conversion failures land here, and the throwable itself is handed
                    // to the fragment.
                    EmailSendAgainTabFragmentPresenter.this.call = null;
                    EmailSendAgainTabFragment fragment = EmailSendAgainTabFragmentPresenter.this.getView();
                    if (fragment != null) {
                        fragment.showError(t);
                    }
                }
            });
        }
    }
}
