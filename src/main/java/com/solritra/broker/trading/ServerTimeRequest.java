/*
 * Caches the difference in seconds between the server clock and the device clock, and derives
 * server time from it. The constructor starts the fetch at once; the converter turns the response
 * into an offset that ApiRequest stores through setResult. getCachedServerTime adds the offset to
 * the current device time, and the seconds and milliseconds getters fall back to the device clock
 * while no offset is cached.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.rest.api.response.TimeResponse;
import com.solritra.broker.data.types.Time;
import com.solritra.broker.net.api.ApiService;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class ServerTimeRequest extends ApiRequest<Long, TimeResponse, ApiRequest.ResultCallback<Long>> {

  private final ResponseConverter<Long, TimeResponse> converter = new ResponseConverter<Long, TimeResponse>() {
    @Override
    public Long convert(TimeResponse response) {
      // Missing data converts to null, which is still passed to setResult.
      if (response.data != null) {
        Time time = response.data;
        return calculateOffset(time.time);
      }
      return null;
    }
  };

  @Override
  protected ResponseConverter<Long, TimeResponse> getConverter() {
    return converter;
  }

  public ServerTimeRequest(ApiService api) {
    super(api);
    execute();
  }


  public Long getCachedServerTimeMillis() {
    Long serverSeconds = getCachedServerTime();
    return serverSeconds != null
        ? TimeUnit.SECONDS.toMillis(serverSeconds)
        : null;
  }

  public long getServerTimeMillis() {
    return TimeUnit.SECONDS.toMillis(getServerTimeSeconds());
  }

  public long getServerTimeSeconds() {
    Long serverSeconds = getCachedServerTime();
    return serverSeconds != null
        ? serverSeconds
        : TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
  }

  public Long getCachedServerTime() {
    Long cachedResult = super.getResult();
    if (cachedResult != null) {
      // Example: offset 2 with device time 3 s gives server time 5 s.
      return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + cachedResult;
    }
    return null;
  }

  @Override
  protected Call<TimeResponse> createCall() {
    return getApi().getServerTime();
  }

  /**
   * The server time in milliseconds, the counterpart of setServerTime.
   */
  public long getServerTime() {
    return getServerTimeMillis();
  }

  public void setServerTime(long serverTime) {
    // Input is milliseconds, truncated to seconds: 5000 ms at device time 3 s stores offset 2.
    super.setResult(calculateOffset(serverTime / 1000));
  }

  private long calculateOffset(long serverTimeSeconds) {
    return serverTimeSeconds - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
  }
}
