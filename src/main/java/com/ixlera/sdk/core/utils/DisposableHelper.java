/*
 * Disposes an RxJava Disposable only if it exists and is still active, so null and already
 * disposed values are ignored.
 */
package com.ixlera.sdk.core.utils;

import io.reactivex.disposables.Disposable;

public final class DisposableHelper {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
