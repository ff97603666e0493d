/*
 * Singleton sender that puts each TrackerApi call behind a session refresh.
 * refresher.refreshIfNeeded() must emit first, and only then does flatMap issue the matching
 * request. The refresher and api fields come from BaseSessionService, which is built with the
 * shared ServiceConfig. If the refresh fails, the returned Single ends with that error and no
 * request is made.
 */
package com.ixlera.sdk.event.net.service;

import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.service.BaseSessionService;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.net.api.TrackerApi;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

public class TrackerWebService extends BaseSessionService<TrackerApi> implements ITrackerWebService {
	private static ITrackerWebService instance;

	private TrackerWebService() {
		super(ServiceConfig.getInstance(), TrackerApi.class);
	}

	/**
	 * Builds the instance lazily on the first call and returns the same one afterwards.
	 */
	public static ITrackerWebService getInstance() {
		if (instance == null) {
			instance = new TrackerWebService();
		}
		return instance;
	}

	@Override
	public Single<Response<ResponseBody>> send(final Event event) {
		// The emitted account manager is ignored; the refresh only gates when the request starts.
		return refresher.refreshIfNeeded()
				.flatMap(new Function<IAuthAccountManager, SingleSource<? extends Response<ResponseBody>>>() {
					@Override
					public SingleSource<? extends Response<ResponseBody>> apply(IAuthAccountManager authAccountManager) throws Exception {
						return api.send(event);
					}
				});
	}

	@Override
	public Single<Response<ResponseBody>> sendAppEvent(final Event appStartedEvent) {
		return refresher.refreshIfNeeded()
				.flatMap(new Function<IAuthAccountManager, SingleSource<? extends Response<ResponseBody>>>() {
					@Override
					public SingleSource<? extends Response<ResponseBody>> apply(IAuthAccountManager authAccountManager) throws Exception {
						return api.sendAppEvent(appStartedEvent);
					}
				});
	}

	@Override
	public Single<Response<ResponseBody>> send(final List<Event> events) {
		// The list reference is captured rather than copied, so it is read when the request is
		// built, after the refresh emits.
		return refresher.refreshIfNeeded()
				.flatMap(new Function<IAuthAccountManager, SingleSource<? extends Response<ResponseBody>>>() {
					@Override
					public SingleSource<? extends Response<ResponseBody>> apply(IAuthAccountManager authAccountManager) throws Exception {
						return api.send(events);
					}
				});
	}
}
