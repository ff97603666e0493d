/*
 * Checks an email address and asks the API to send a password reset, reporting the outcome to the
 * attached fragment. submitEmail tests the address against a regex. A mismatch posts a local
 * "email" validation error on the UI thread; a match starts the remote request. The single
 * pendingCall field keeps at most one request in flight: it is set when a call is queued, cleared
 * in every callback, and cancelled in onDestroy. Each callback re-reads getView, since the
 * fragment may have detached meanwhile.
 */
package com.solritra.broker.modules.signin;

import android.content.Context;
import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.data.rest.api.response.TextResponse;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.tournaments.R;

import nucleus.presenter.Presenter;

import java.util.Collections;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PasswordRecoveryFragmentPresenter extends Presenter<PasswordRecoveryFragment>
{
  @Inject
  protected ApiService api;
  @Inject
  protected AppAnalytics analytics;
  @Inject
  protected Context context;
  private static final Pattern EMAIL_PATTERN = Pattern.compile("^[-\\w.]+@([A-z0-9][-A-z0-9]+\\.)+[A-z]{2,}$");
  /**
   * Non-null only while a reset request is queued or running.
   */
  private Call<TextResponse> pendingCall;

  private void requestPasswordReset(String email)
  {
    // A submit while a request is still pending is silently ignored.
    if (this.pendingCall == null)
    {
      this.pendingCall = this.api.remindPassword(email);
      this.pendingCall.enqueue(new CodedCallback<TextResponse>()
      {
        @Override
        public void onResponseWithCode(Call<TextResponse> call, Response<TextResponse> response, int code)
        {
          // Cleared before the view check so a new submit is possible even if the fragment has
          // gone.
          PasswordRecoveryFragmentPresenter.this.pendingCall = null;

          PasswordRecoveryFragment view = PasswordRecoveryFragmentPresenter.this.getView();

          if (view != null)
            view.showValidationErrors(ResponseBodyKt.requireNonNullBody(response).errors);
        }

        @Override
        public void onResponse(Call<TextResponse> call, Response<TextResponse> response)
        {
          PasswordRecoveryFragmentPresenter.this.pendingCall = null;

          PasswordRecoveryFragment view = PasswordRecoveryFragmentPresenter.this.getView();

          if (view != null)
          {
            // Analytics is recorded only when a view was attached to receive the result.
            view.onRequestCompleted();
            PasswordRecoveryFragmentPresenter.this.analytics.trackPasswordReset();
          }
        }

        @Override
        public void onFailure(Call<TextResponse> call, Throwable t)
        {
          // On a network failure the Throwable itself is passed to the fragment for display.
          PasswordRecoveryFragmentPresenter.this.pendingCall = null;

          PasswordRecoveryFragment view = PasswordRecoveryFragmentPresenter.this.getView();

          if (view != null)
            view.showError(t);
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    MainApplication.getAppInstance().getAppComponent().inject(this);
  }

  @Override
  protected void onDestroy()
  {
    // Cancels an in-flight request so none of its callbacks run against a destroyed presenter.
    if (this.pendingCall != null)
      this.pendingCall.cancel();
  }

  public void submitEmail(String email)
  {
    if (isValidEmail(email))
    {
      requestPasswordReset(email);
    }
    else
    {
      PasswordRecoveryFragment view = getView();
      if (view != null)
      {
        // The error is built locally with field name "email", matching the key the fragment
        // registers in its field map.
        UiThread.post(() -> view.showValidationErrors(Collections.singletonList(new com.solritra.broker.data.types.Error("email",
            this.context.getString(R.string.wrong_format), "email_not_exist"))));
      }
    }
  }

  private boolean isValidEmail(String email)
  {
    // matches() must cover the whole string. A null email throws NullPointerException; the
    // fragment always passes trimmed field text.
    return EMAIL_PATTERN.matcher(email).matches();
  }
}
