/*
 * Retrofit endpoints that post events: a single event goes to the custom or application-started
 * route, a list to the batch route, each returning the raw response.
 */
package com.ixlera.sdk.event.net.api;

import com.ixlera.sdk.event.Event;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface TrackerApi {

	@POST("v4/events/application-started")
	Single<Response<ResponseBody>> sendAppEvent(@Body Event appStartedEvent);

	@POST("v4/events/custom")
	Single<Response<ResponseBody>> send(@Body Event event);

	/**
	 * The whole list goes out as one request body.
	 */
	@POST("v4/events/batch")
	Single<Response<ResponseBody>> send(@Body List<Event> events);
}
