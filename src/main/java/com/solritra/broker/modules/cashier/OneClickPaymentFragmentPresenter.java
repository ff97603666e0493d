/*
 * Drives a one-click payment screen: it keeps the screen's purse list current, submits a
 * recurring-payment request, and then posts the returned form and hands the resulting HTML to the
 * view. startPurseUpdates registers a listener with the purse provider and starts a load, and
 * stopPurseUpdates unregisters it. requestPayment builds the request from the amount, the purse
 * id, the app identifier and two tokens. A successful response either completes at once or chains
 * into requestPaymentForm. Every callback clears its call field and touches the view only when one
 * is attached, and each error path re-enables the form fields.
 */
package com.solritra.broker.modules.cashier;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.rest.api.request.PurseRequest;
import com.solritra.broker.data.rest.api.response.OneClickPaymentResponse;
import com.solritra.broker.data.types.OneClickPayment;
import com.solritra.broker.data.types.Purse;
import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.broker.ui.AppChannel;
import com.solritra.broker.ui.ViewUtils;

import nucleus.presenter.Presenter;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class OneClickPaymentFragmentPresenter extends Presenter<OneClickPaymentFragment> {

    /**
     * The five fields below are written by the members injector when onCreate runs the component
     * injection, so they are null before then.
     */
    protected Context context;
    /**
     * deviceInfo and clientInfo share one type and are told apart only by which provider the
     * injector uses for each, so the request gets two separate tokens.
     */
    protected TokenProvider deviceInfo;
    protected ApiService api;
    protected PurseProvider purseProvider;
    protected TokenProvider clientInfo;
    /**
     * Holds the payment call while it is in flight, and each of its callbacks sets it back to
     * null.
     */
    private Call<OneClickPaymentResponse> purseCall;
    private Call<ResponseBody> formCall;
    /**
     * Forwards loaded purses to the attached view, and drops them if no view is attached at that
     * moment.
     */
    private PurseProvider.PurseListener purseListener = new PurseProvider.PurseListener() {
        @Override
        public void onPursesLoaded(List<Purse> purses) {
            OneClickPaymentFragment view = getView();
            if (view != null) {
                view.setPurses(purses);
            }
        }

        // A failed load leaves whatever purse list the view already shows.
        @Override
        public void onPursesFailed() {

        }
    };


    /**
     * The listener is added before the load starts, so a fast result still reaches this presenter.
     * Calling this twice adds the listener only once, because addListener skips duplicates.
     */
    void startPurseUpdates() {
        purseProvider.addListener(purseListener);
        purseProvider.loadPurses();
    }

    /**
     * An in-flight load is not cancelled here, but its result no longer reaches this presenter.
     */
    void stopPurseUpdates() {
        purseProvider.removeListener(purseListener);
    }


    /**
     * Injection happens here, so startPurseUpdates and requestPayment depend on onCreate having
     * run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainApplication.getAppInstance()
                .getAppComponent()
                .inject(this);
    }

    private PurseRequest buildPurseRequest(String amount, long purseId) {
        String appId = AppChannel.getAppIdentifier(context);
        // The amount text is trimmed, so " 123 " is sent as "123". A null amount throws here.
        return new PurseRequest(
                amount.trim(),
                purseId,
                appId,
                clientInfo.getToken(),
                deviceInfo.getToken()
        );
    }

    void requestPayment(String amount, long purseId) {
        PurseRequest data = buildPurseRequest(amount, purseId);
        purseCall = api.createRecurringPayment(data);
        // A response delivered through onResponseWithCode is handled as a validation failure: the
        // body's errors are shown and the fields are unlocked so the user can correct them.
        purseCall.enqueue(new CodedCallback<OneClickPaymentResponse>() {
            @Override
            public void onResponseWithCode(Call<OneClickPaymentResponse> call, Response<OneClickPaymentResponse> response, int code) {
                purseCall = null;
                OneClickPaymentFragment view = getView();
                if (view != null) {
                    OneClickPaymentResponse body = ResponseBodyKt.requireNonNullBody(response);
                    view.showValidationErrors(body.errors);
                    view.setFieldsEnabled(true);
                }
            }

            @Override
            public void onResponse(Call<OneClickPaymentResponse> call, Response<OneClickPaymentResponse> response) {
                purseCall = null;
                OneClickPaymentFragment view = getView();
                if (view != null) {
                    // The keyboard is hidden on every successful response, whether a form step
                    // follows or not.
                    ViewUtils.hideKeyboardForActivity(view.getActivity());

                    OneClickPaymentResponse body = ResponseBodyKt.requireNonNullBody(response);
                    OneClickPayment data = body.data;
                    // An empty url, a missing request_params or an empty request means there is no
                    // form step. In that case the fields are re-enabled and the request is
                    // completed instead of posting.
                    if (TextUtils.isEmpty(data.url) || data.request_params == null || TextUtils.isEmpty(data.request_params.request)) {
                        view.setFieldsEnabled(true);
                        view.onRequestCompleted();
                    } else {
                        // The fields are left disabled here, because requestPaymentForm re-enables
                        // them only if the form post fails.
                        requestPaymentForm(data.url, data.request_params.request);
                    }
                }
            }

            @Override
            public void onFailure(Call<OneClickPaymentResponse> call, Throwable t) {
                purseCall = null;
                OneClickPaymentFragment view = getView();
                if (view != null) {
                    view.showError(t);
                    view.setFieldsEnabled(true);
                }
            }

        });
    }

    /**
     * url is final because the callback below passes it to loadHtml together with the returned
     * page.
     */
    private void requestPaymentForm(final String url, String paymentForm) {
        formCall = api.postFormToUrl(url, paymentForm);
        formCall.enqueue(new CodedCallback<ResponseBody>() {
            @Override
            public void onResponseWithCode(Call<ResponseBody> call, Response<ResponseBody> response, int code) {
                formCall = null;
                OneClickPaymentFragment view = getView();
                if (view != null) {
                    // This path re-enables the fields without showing an error.
                    view.setFieldsEnabled(true);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                formCall = null;
                OneClickPaymentFragment view = getView();
                if (view != null) {
                    // Reading the body can throw IOException. In that case no HTML is loaded, the
                    // error is shown and the fields are re-enabled.
                    try {
                        String html = ResponseBodyKt.requireNonNullBody(response).string();
                        // On success the fields stay disabled while the returned page is shown.
                        view.loadHtml(url, html);
                    } catch (IOException e) {
                        Logger.logError(e);
                        view.showError(e);
                        view.setFieldsEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                formCall = null;
                OneClickPaymentFragment view = getView();
                if (view != null) {
                    view.showError(t);
                    view.setFieldsEnabled(true);
                }
            }
        });
    }
}
