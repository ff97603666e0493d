/*
 * Fetches the server Config through ApiService and reports it to a ConfigListener, with at most
 * one request in flight, held in pendingCall. The inner ConfigCallback clears pendingCall on every
 * outcome before it calls back, so a later load starts a fresh request. A response is unwrapped to
 * its data for onSuccess. A network failure or a coded response is wrapped in a ConfigException,
 * logged, and reported through onError.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.rest.api.response.ConfigResponse;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigLoader {

    private ApiService api;
    /**
     * Non-null while a request started by load is running; each ConfigCallback outcome sets it
     * back to null.
     */
    private Call<ConfigResponse> pendingCall;

    public ConfigLoader(ApiService api) {
        this.api = api;
    }

    public interface ConfigListener {
        void onSuccess(Config config);
        void onError();
    }

    public void load(ConfigListener listener) {
        // If a call is pending and isCanceled() is false, nothing starts and the new listener is never
        // called back. Only the listener of the held call is told.
        if (pendingCall == null || pendingCall.isCanceled()) {
            pendingCall = api.getConfig();
            pendingCall.enqueue(new ConfigCallback(listener));
        }
    }

    /**
     * Gives Logger.logError a Throwable to record: one constructor wraps the network cause, the
     * other holds the response's toString text.
     */
    private static class ConfigException extends Throwable {
        public ConfigException(String detailMessage) {
            super(detailMessage);
        }

        public ConfigException(Throwable throwable) {
            super(throwable);
        }
    }

    private class ConfigCallback implements CodedCallback<ConfigResponse> {
        private ConfigListener listener;

        private ConfigCallback(ConfigListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
            // Cleared before the listener runs, so a load called from inside onSuccess starts a
            // new request instead of being ignored.
            pendingCall = null;

            Config config = ResponseBodyKt.requireNonNullBody(response).data;

            listener.onSuccess(config);
        }

        @Override
        public void onFailure(Call<ConfigResponse> call, Throwable throwable) {
            pendingCall = null;
            Logger.logError(new ConfigException(throwable));

            listener.onError();
        }

        @Override
        public void onResponseWithCode(Call<ConfigResponse> call, Response<ConfigResponse> response, int code) {
            pendingCall = null;
            Logger.logError(new ConfigException(response.toString()));

            listener.onError();
        }
    }
}
