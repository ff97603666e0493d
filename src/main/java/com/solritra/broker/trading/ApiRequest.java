package com.solritra.broker.trading;

import com.solritra.broker.data.BaseResponse;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base for a request with at most one call in flight. A response whose body reports success is
 * converted by getConverter and passed to setResult.
 */
public abstract class ApiRequest<ResultType, ResponseType extends BaseResponse, Listener extends ApiRequest.ResultCallback>
    extends CachedResult<ResultType, Listener>
    implements CodedCallback<ResponseType> {

  static {
    new ResponseConverter<Object, Object>() {
      @Override
      public Object convert(Object response) {
        return response;
      }
    };
  }

  private final ApiService api;
  private Call<ResponseType> call;

  public ApiRequest(ApiService api) {
    super(new TypeToken<ResultType>() {
    }.getType());
    this.api = api;

  }

  private void clearCall() {
    this.call = null;
  }

  /**
   * Ignored while a call is pending. The call is cleared on every response or failure, so execute
   * can run again afterwards.
   */
  public void execute() {
    if (!isRunning()) {
      this.call = createCall();
      call.enqueue(this);
    }
  }

  protected final ApiService getApi() {
    return api;
  }

  public boolean isRunning() {
    return call != null;
  }

  @Override
  public void onResponseWithCode(Call<ResponseType> call, Response<ResponseType> response, int statusCode) {
    clearCall();
  }

  protected interface ResponseConverter<ResultType, ResponseType> {
    ResultType convert(ResponseType response);
  }

  protected abstract ResponseConverter<ResultType, ResponseType> getConverter();

  @Override
  public void onResponse(final Call<ResponseType> call, final Response<ResponseType> response) {
    clearCall();
    // A response is converted only when isSuccessful() is true, the body is non-null and success is set. Any
    // other response is dropped after the call is cleared.
    if (response.isSuccessful() && response.body() != null) {
      if (response.body().success) {
        ResultType result = getConverter().convert(response.body());
        setResult(result);
      }
    }
  }

  @Override
  public void onFailure(final Call<ResponseType> call, final Throwable t) {
    clearCall();
    for (Listener listener : getListeners()) {
      listener.onFailure(t);
    }
  }

  @Override
  protected void notifyListener(Listener listener, Object... args) {
    listener.onResult(result);
  }

  protected abstract Call<ResponseType> createCall();

  public interface ResultCallback<ResultType> {
    void onResult(ResultType result);

    default void onFailure(Throwable t) {
    }
  }
}
