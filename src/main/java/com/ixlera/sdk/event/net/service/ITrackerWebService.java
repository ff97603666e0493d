/*
 * Contract for sending one event, an application-started event or a batch, each as a Single
 * holding the raw HTTP response.
 */
package com.ixlera.sdk.event.net.service;

import com.ixlera.sdk.event.Event;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

public interface ITrackerWebService {
	Single<Response<ResponseBody>> send(Event event);

	Single<Response<ResponseBody>> sendAppEvent(Event appStartedEvent);

	Single<Response<ResponseBody>> send(List<Event> events);
}
