package com.solritra.broker.trading;

import com.solritra.broker.data.BaseResponse;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.google.gson.reflect.TypeToken;

import f.e.b.a;

import n.b;
import n.r;

/**
 * Base for a request with at most one call in flight. A response whose body reports success is
 * converted by getConverter and passed to c.
 */
public abstract class ApiRequest<ResultType, ResponseType extends BaseResponse, Listener extends ApiRequest.ResultCallback>
    extends a<ResultType, Listener>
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
  private b<ResponseType> call;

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
      call.a(this);
    }
  }

  protected final ApiService getApi() {
    return api;
  }

  public boolean isRunning() {
    return call != null;
  }

  @Override
  public void onCodedResponse(b<ResponseType> call, r<ResponseType> response, int statusCode) {
    clearCall();
  }

  protected interface ResponseConverter<ResultType, ResponseType> {
    ResultType convert(ResponseType response);
  }

  protected abstract ResponseConverter<ResultType, ResponseType> getConverter();

  @Override
  public void a(final b<ResponseType> call, final r<ResponseType> response) {
    clearCall();
    // A response is converted only when d() is true, the body is non-null and success is set. Any
    // other response is dropped after the call is cleared.
    if (response.d() && response.a() != null) {
      if (response.a().success) {
        ResultType result = getConverter().convert(response.a());
        c(result);
      }
    }
  }

  @Override
  public void a(final b<ResponseType> call, final Throwable t) {
    clearCall();
  }

  @Override
  protected void a(Listener listener, Object... args) {
    listener.onResult(a);
  }

  protected abstract b<ResponseType> createCall();

  public interface ResultCallback<ResultType> {
    void onResult(ResultType result);
  }
}
