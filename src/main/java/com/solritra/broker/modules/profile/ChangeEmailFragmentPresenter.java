/*
 * Sends one change-email request at a time and reports the outcome to the attached
 * ChangeEmailFragment. pendingCall doubles as an in-flight flag: changeEmail does nothing while it
 * is set, and every callback clears it first so a new request can start. Each callback looks the
 * view up again and leaves the UI alone if the fragment is detached. onDestroy cancels a call
 * still in flight.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.EmptyResponse;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.broker.net.api.UnauthorizedAwareCallback;
import com.solritra.broker.trading.ProfileManager;

import nucleus.presenter.Presenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeEmailFragmentPresenter extends Presenter<ChangeEmailFragment> {
    @Inject
    ApiService emailApi;
    @Inject
    ProfileManager profileStore;

    private Call<EmptyResponse> pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills emailApi and profileStore from the application component. Both are null until this
        // runs.
        MainApplication.getAppInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    void changeEmail(final String email) {
        if(pendingCall == null) {
            pendingCall = emailApi.changeEmail(email);

            // The callback is given profileStore. When onResponseWithAuthFlag runs, this override
            // shows the body's field errors if there are any, otherwise a generic error with no
            // throwable.
            pendingCall.enqueue(new UnauthorizedAwareCallback<EmptyResponse>(profileStore) {
                @Override
                public void onResponseWithAuthFlag(Call<EmptyResponse> call, Response<EmptyResponse> response, int statusCode, boolean authorized) {
                    pendingCall = null;
                    ChangeEmailFragment view = ChangeEmailFragmentPresenter.this.getView();
                    if(view != null) {
                        if (ResponseBodyKt.requireNonNullBody(response).errors != null) {
                            view.showValidationErrors(ResponseBodyKt.requireNonNullBody(response).errors);
                        } else {
                            view.showError((Throwable) null);
                        }
                    }
                }

                @Override
                public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                    pendingCall = null;
                    FormFragment view = ChangeEmailFragmentPresenter.this.getView();
                    if(view != null) {
                        // Only the view is told; profileStore is not updated with the new address
                        // on this path.
                        view.onRequestCompleted();
                    }
                }

                @Override
                public void onFailure(Call<EmptyResponse> call, Throwable t) {
                    pendingCall = null;
                    ChangeEmailFragment view = ChangeEmailFragmentPresenter.this.getView();
                    if(view != null) {
                        view.showError(t);
                    }
                }
            });
        }
    }
}
