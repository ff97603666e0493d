/*
 * Loads the purses available for recurring payment and broadcasts each result to every registered
 * listener. Only one load runs at a time, because loadPurses cancels a previous call before
 * starting a new one. The shared callback clears activeCall when a result arrives. Listeners live
 * in a copy-on-write list without duplicates, so one of them can add or remove listeners during a
 * broadcast without disturbing the loop in progress.
 */
package com.solritra.broker.modules.cashier;

import com.solritra.broker.data.rest.api.response.PursesResponse;
import com.solritra.broker.data.types.Purse;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PurseProvider {

    private final ApiService api;
    /**
     * Iteration walks a snapshot, so a listener removed during dispatch still gets the current
     * result.
     */
    private final CopyOnWriteArrayList<PurseListener> listeners;
    private Call<PursesResponse> activeCall;
    private CodedCallback<PursesResponse> callback = new CodedCallback<PursesResponse>() {
        @Override
        public void onResponseWithCode(Call<PursesResponse> call, Response<PursesResponse> response, int code) {
            activeCall = null;
            for (PurseListener listener : listeners) {
                listener.onPursesFailed();
            }
        }

        @Override
        public void onResponse(Call<PursesResponse> call, Response<PursesResponse> response) {
            activeCall = null;
            for (PurseListener listener : listeners) {
                // The body is read once per listener, so with no listeners the response body is
                // never touched.
                listener.onPursesLoaded(ResponseBodyKt.requireNonNullBody(response).data);
            }
        }

        @Override
        public void onFailure(Call<PursesResponse> call, Throwable t) {
            // A call cancelled by loadPurses still ends up here. Returning early keeps activeCall
            // pointing at the newer call and spares listeners a failure they did not cause.
            if (call.isCanceled()) {
                return;
            }
            activeCall = null;
            for (PurseListener listener : listeners) {
                listener.onPursesFailed();
            }
        }

    };

    PurseProvider(ApiService api) {
        this.api = api;
        listeners = new CopyOnWriteArrayList<>();
    }

    public void removeListener(PurseListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Duplicates are skipped, so a listener gets one callback per result no matter how often it is
     * added.
     */
    public void addListener(PurseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    /**
     * If one load is running and this is called again, the first call is cancelled and its
     * onFailure returns silently. Only the second call's result reaches the listeners.
     */
    public void loadPurses() {
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
        }
        activeCall = api.getRecurrablePurses();
        activeCall.enqueue(callback);
    }

    public interface PurseListener {
        void onPursesLoaded(List<Purse> purses);

        void onPursesFailed();
    }

}
