package com.solritra.broker.net.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import n.c_2;
import n.d_2;
import n.f_2;
import n.r;
import n.s;

import okhttp3.c0;

/**
 * Wraps every call whose return type c_2.a.a resolves to n.b, so that all callbacks run on
 * callbackExecutor.
 */
public class ExecutorCallAdapterFactory extends c_2.a {
    private final Executor callbackExecutor;
    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
    @Override
    public c_2<n.b<?>, Object> a(Type returnType, Annotation[] annotations, final s retrofit) {
        if (c_2.a.a(returnType) != n.b.class) {
            // Returns null for any other return type.
            return null;
        }
        // The return type must be a ParameterizedType, or this cast throws ClassCastException.
        final Type responseType =
                c_2.a.a(0, (ParameterizedType) returnType);
        return new c_2<n.b<?>, Object>() {
            @Override public Type a() {return responseType;}
            @Override public Object a(n.b<n.b<?>> call) {
                return new ExecutorCallbackCall<>(call, retrofit, responseType, callbackExecutor);
            }
        };
    }

    private static final class ExecutorCallbackCall<T> implements n.b<T> {
        final Executor callbackExecutor;
        final n.b<T> delegate;
        final s retrofit;
        final Type responseType;
        ExecutorCallbackCall(n.b<T> delegate, s retrofit, Type responseType,
                             Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
            this.retrofit = retrofit;
            this.responseType = responseType;
        }
        @Override public void a(final d_2<T> callback) {
            delegate.a(new d_2<T>() {
                @Override
                public void a(final n.b<T> call, final r<T> response) {
                    // Every branch below hands its callback to callbackExecutor; none runs the
                    // callback on the delegate's thread.
                    if (response.d()) {
                        callbackExecutor.execute(() -> callback.a(call, response));
                    } else {
                        if (response.c() != null) {
                            // Failed responses are parsed from the error body with the same response type
                            f_2 errorConverter =
                                    retrofit.b(responseType, new Annotation[0]);
                            try {
                                // The converted body goes back through the response method, not
                                // the failure one. Only a conversion IOException goes to the
                                // failure path.
                                r failureResponse = r.a(errorConverter.convert(response.c()));
                                if (callback instanceof CodedCallback) {
                                    final int code = response.b();
                                    // CodedCallback instances also receive response.b() from the
                                    // original response, since failureResponse is built without
                                    // it.
                                    callbackExecutor.execute(() -> ((CodedCallback<T>)callback).onResponseWithCode(call, failureResponse, code));
                                } else {
                                    callbackExecutor.execute(() -> callback.a(call, failureResponse));
                                }
                            } catch (final IOException e) {
                                callbackExecutor.execute(() -> callback.a(call, e));
                            }
                        } else {
                            // With no error body there is nothing to convert, so the caller gets a
                            // synthetic IOException instead.
                            callbackExecutor.execute(() -> callback.a(call, new IOException("Failure response doesn't have errorBody!")));
                        }
                    }
                }
                @Override
                public void a(n.b<T> call, final Throwable t) {
                    callbackExecutor.execute(() -> callback.a(call, t));
                }
            });
        }
        @Override
        public void cancel() {
            delegate.cancel();
        }
        @Override
        public c0 p() {
            return delegate.p();
        }
        @Override
        public boolean q() {
            return delegate.q();
        }

        @Override
        public r<T> r() throws IOException {
            return delegate.r();
        }

        @Override
        public n.b<T> clone() {
            // The clone wraps a clone of the delegate and keeps the same executor, retrofit and
            // response type.
            return new ExecutorCallbackCall<>(delegate.clone(), retrofit, responseType, callbackExecutor);
        }
    }
}
