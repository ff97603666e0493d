/*
 * Sends the in-place email change for EmailChangeVerificationTabFragment and supplies the current
 * address for the prefill. pendingCall marks a request in flight: changeEmail ignores calls while
 * it is set, and each callback clears it first. On a successful response with a view attached, the
 * new address is written to profileStore before the view is told. onDestroy cancels any call still
 * running.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.EmptyResponse;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.broker.net.api.UnauthorizedAwareCallback;
import com.solritra.broker.trading.ProfileManager;

import nucleus.presenter.Presenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class EmailChangeVerificationTabFragmentPresenter extends Presenter<EmailChangeVerificationTabFragment> {


  @Inject
  ApiService emailApi;
  @Inject
  ProfileManager profileStore;

  private Call<EmptyResponse> pendingCall;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injected from the subcomponent, not the app component. Until this runs, emailApi and
    // profileStore are null.
    MainApplication.getAppInstance().getSubcomponent().inject(this);
  }

  @Override
  protected void onDestroy() {
    if (pendingCall != null) {
      pendingCall.cancel();
    }
  }

  /**
   * Returns null if injection has not happened yet or no profile is loaded.
   */
  String getCurrentEmail() {
    if (profileStore != null && profileStore.getProfile() != null) {
      return profileStore.getProfile().getEmail();
    } else {
      return null;
    }
  }

  void changeEmail(final String email) {
    if(pendingCall == null) {
      pendingCall = emailApi.changeEmail(email);

      pendingCall.enqueue(new UnauthorizedAwareCallback<EmptyResponse>(profileStore) {
        // Shows the body's field errors when there are any, otherwise a generic error with a null
        // throwable.
        @Override
        public void onResponseWithAuthFlag(Call<EmptyResponse> call, Response<EmptyResponse> response, int statusCode, boolean authorized) {
          pendingCall = null;
          EmailChangeVerificationTabFragment view = EmailChangeVerificationTabFragmentPresenter.this.getView();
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
          EmailChangeVerificationTabFragment view = EmailChangeVerificationTabFragmentPresenter.this.getView();
          if(view != null) {
            // Written only while a view is attached. The value stored is the changeEmail argument,
            // which is the trimmed text the fragment passed.
            profileStore.setEmail(email);
            view.onRequestCompleted();
          }
        }

        @Override
        public void onFailure(Call<EmptyResponse> call, Throwable t) {
          pendingCall = null;
          EmailChangeVerificationTabFragment view = EmailChangeVerificationTabFragmentPresenter.this.getView();
          if(view != null) {
            view.showError(t);
          }
        }
      });
    }
  }
}
