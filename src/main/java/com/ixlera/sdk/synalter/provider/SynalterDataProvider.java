/*
 * Hands synalter data to callers from the local cache or the web, and refreshes the cache when it
 * is stale. Listeners queue by id. A cached value is delivered on the main thread, and if it has
 * expired, a web request follows whose result is saved and then sent to whatever listeners are
 * queued at that time. Two disposables, one per source, keep reads from overlapping. Each source
 * clears the whole listener queue when it terminates, so listeners are one-shot. fetchOnNewThread
 * skips the queue and delivers to a single callback.
 */
package com.ixlera.sdk.synalter.provider;

import com.ixlera.sdk.client.persistence.ClientAccountManager;
import com.ixlera.sdk.client.persistence.IClientAccountManager;
import com.ixlera.sdk.synalter.model.SynalterResponse;
import com.ixlera.sdk.synalter.net.service.ISynalterWebService;
import com.ixlera.sdk.synalter.net.service.SynalterWebService;
import com.ixlera.sdk.synalter.persistence.ISynalterAccountManager;
import com.ixlera.sdk.synalter.persistence.SynalterAccountManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SynalterDataProvider {
    private static SynalterDataProvider instance;
    /**
     * Tracks the cache read in progress. While it is live, fetch only queues listeners.
     */
    private Disposable cacheDisposable;
    /**
     * Tracks the web request in progress. While it is live, further web requests are skipped.
     */
    private Disposable disposable;
    /**
     * Keyed by caller id. Every read and write goes through one of the synchronized methods.
     */
    private final Map<String, OnDataProvided> listenersQueue = new HashMap<>();
    private final ISynalterWebService webService = SynalterWebService.getInstance();
    private final ISynalterAccountManager synalterAccountManager = SynalterAccountManager.getInstance();
    private final IClientAccountManager clientAccountManager = ClientAccountManager.getInstance();

    private SynalterDataProvider() {
    }

    private synchronized void enqueueListener(String key, OnDataProvided listener) {
        // A duplicate id keeps the first listener and drops the later one until the queue is
        // cleared.
        if (!this.listenersQueue.containsKey(key)) {
            this.listenersQueue.put(key, listener);
        }
    }

    private SynalterResponse getCachedSynalterData() {
        return this.synalterAccountManager.getSynalterResponse();
    }

    private synchronized void clearListeners() {
        this.listenersQueue.clear();
    }

    public static SynalterDataProvider getInstance() {
        if (instance == null) {
            instance = new SynalterDataProvider();
        }
        return instance;
    }

    private void getSynalterData(boolean sync, final OnDataProvided onDataProvided) {
        // If a request is already running, this call does nothing and its onDataProvided is never
        // invoked. The running request's result still reaches the queued listeners.
        if (this.disposable == null || this.disposable.isDisposed()) {
            this.disposable = getSynalterDataFromWeb(sync, new Action() {
                public void run() throws Exception {
                    SynalterDataProvider.this.clearListeners();
                }
            }, new Consumer<SynalterResponse>() {
                public void accept(SynalterResponse synalterResponse) throws Exception {
                    // Saving first also stamps the update time, so a fetch made from a listener
                    // reads the new value as unexpired.
                    SynalterDataProvider.this.saveSynalterData(synalterResponse);
                    SynalterDataProvider.this.notifyListeners(synalterResponse);
                    if (onDataProvided != null) {
                        onDataProvided.onDataProvided(synalterResponse);
                    }
                }
            });
        }
    }

    private boolean isCacheTimeExpired() {
        return this.synalterAccountManager.isCacheTimeExpired();
    }

    private synchronized void notifyListeners(SynalterResponse synalterResponse) {
        for (Map.Entry<String, OnDataProvided> entry : this.listenersQueue.entrySet()) {
            entry.getValue().onDataProvided(synalterResponse);
        }
    }

    public void fetch(String id, OnDataProvided listener) {
        enqueueListener(id, listener);
        if (this.cacheDisposable == null || this.cacheDisposable.isDisposed()) {
            SynalterResponse cachedSynalterData = getCachedSynalterData();
            // With no cached data, fetch from the web; its termination clears the queued listeners.
            if (cachedSynalterData == null) {
                getSynalterData(false, null);
                return;
            }
            // doFinally runs after the consumer below returns, so the listeners notified here are
            // cleared before any web refresh started below can deliver.
            this.cacheDisposable = Single.just(cachedSynalterData).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new Action() {
                public void run() throws Exception {
                    SynalterDataProvider.this.clearListeners();
                }
            }).subscribe(new Consumer<SynalterResponse>() {
                public void accept(SynalterResponse synalterResponse) throws Exception {
                    if (synalterResponse == null) {
                        SynalterDataProvider.this.getSynalterData(false, null);
                        return;
                    }
                    SynalterDataProvider.this.notifyListeners(synalterResponse);
                    // Stale data is still shown first. The refresh, delayed by one second, then
                    // goes only to listeners queued after this clear.
                    if (SynalterDataProvider.this.isCacheTimeExpired()) {
                        SynalterDataProvider.this.getSynalterData(false, null);
                    }
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    public void fetchOnNewThread(OnDataProvided onDataProvided) {
        SynalterResponse synalterResponse = getCachedSynalterData();
        // Debug responses are never served from the cache and always take the web path.
        if (synalterResponse == null || isCacheTimeExpired() || synalterResponse.isDebug()) {
            // With sync true, the result is delivered on the background thread rather than the
            // main thread.
            getSynalterData(true, onDataProvided);
        } else {
            // A fresh cache is delivered directly on the calling thread.
            onDataProvided.onDataProvided(synalterResponse);
        }
    }

    public Disposable getSynalterDataFromWeb(boolean sync, Action onTerminate, final Consumer<? super SynalterResponse> onNext) {
        // The response waits one second, is fetched on the io scheduler and is delivered on the
        // main thread. With sync, trampoline keeps it on the background thread that emitted it.
        // doFinally runs on both success and error, and errors are only printed.
        return this.webService.getSynalterData(this.clientAccountManager.getLogin()).delay(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(sync ? io.reactivex.schedulers.Schedulers.trampoline() : io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(onTerminate).subscribe(onNext, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    public void saveSynalterData(SynalterResponse synalterResponse) {
        this.synalterAccountManager.setSynalterResponse(synalterResponse);
    }
}
