/*
 * Moves Retrofit's asynchronous callbacks onto callbackExecutor and reshapes failures. A 2xx
 * response passes through unchanged. A non-2xx response with an error body is converted with the
 * call's own response type and delivered through onResponse, or through onResponseWithCode for a
 * CodedCallback. A non-2xx response without a body, or one whose conversion fails, becomes
 * onFailure. Synchronous execute and the other Call methods go straight to the delegate.
 */
package com.solritra.broker.net.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Wraps every call whose return type CallAdapter.Factory.getRawType resolves to Call, so that all callbacks run on
 * callbackExecutor.
 */
public class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    private final Executor callbackExecutor;
    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
    @Override
    public CallAdapter<Call<?>, Object> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so the next
        // registered factory is tried.
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        // For Call<ProfileResponse> this yields ProfileResponse; the ParameterizedType cast throws
        // ClassCastException for a raw Call with no type argument.
        final Type responseType =
                getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Call<?>, Object>() {
            @Override public Type responseType() {return responseType;}
            @Override public Object adapt(Call<Call<?>> call) {
                // Each adapted call gets its own wrapper around the delegate Retrofit built.
                return new ExecutorCallbackCall<>(call, retrofit, responseType, callbackExecutor);
            }
        };
    }

    private static final class ExecutorCallbackCall<T> implements Call<T> {
        final Executor callbackExecutor;
        final Call<T> delegate;
        final Retrofit retrofit;
        final Type responseType;
        ExecutorCallbackCall(Call<T> delegate, Retrofit retrofit, Type responseType,
                             Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
            this.retrofit = retrofit;
            this.responseType = responseType;
        }
        @Override public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(final Call<T> call, final Response<T> response) {
                    // isSuccessful covers status codes 200 to 299.
                    if (response.isSuccessful()) {
                        callbackExecutor.execute(() -> callback.onResponse(call, response));
                    } else {
                        if (response.errorBody() != null) {
                            // Failed responses are parsed from the error body with the same response type
                            Converter<okhttp3.ResponseBody, T> errorConverter =
                                    retrofit.responseBodyConverter(responseType, new Annotation[0]);
                            try {
                                // The converted body goes back through the response method, not
                                // the failure one. A conversion exception goes to the failure
                                // path.
                                Response<T> failureResponse = Response.success(errorConverter.convert(response.errorBody()));
                                if (callback instanceof CodedCallback) {
                                    // For a 401 reply, failureResponse.code() reads 200 because
                                    // Response.success sets it, so only code carries the 401.
                                    final int code = response.code();
                                    // CodedCallback instances also receive response.code() from the
                                    // original response, since failureResponse is built without
                                    // it.
                                    callbackExecutor.execute(() -> ((CodedCallback<T>)callback).onResponseWithCode(call, failureResponse, code));
                                } else {
                                    callbackExecutor.execute(() -> callback.onResponse(call, failureResponse));
                                }
                            } catch (final IOException | RuntimeException e) {
                                callbackExecutor.execute(() -> callback.onFailure(call, e));
                            }
                        } else {
                            callbackExecutor.execute(() -> callback.onFailure(call, new IOException("Failure response doesn't have errorBody!")));
                        }
                    }
                }
                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    // Transport failures and cancellations also reach the caller on
                    // callbackExecutor.
                    callbackExecutor.execute(() -> callback.onFailure(call, t));
                }
            });
        }
        @Override
        public void cancel() {
            delegate.cancel();
        }
        @Override
        public Request request() {
            return delegate.request();
        }
        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }
        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        /**
         * Runs on the calling thread and returns the delegate's response untouched, so error
         * bodies are not converted on this path.
         */
        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public Call<T> clone() {
            // A Call can run only once; the clone wraps a fresh delegate with the same executor,
            // Retrofit instance and response type, so it can run again with identical handling.
            return new ExecutorCallbackCall<>(delegate.clone(), retrofit, responseType, callbackExecutor);
        }
    }
}
