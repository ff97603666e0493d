/*
 * Fetches a static content page; locale "en" and page "terms" request en/static/terms.
 */
package com.solritra.broker.net.api;

import com.solritra.broker.data.rest.api.response.ContentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StaticContentApi {
    @GET("{locale}/static/{page}")
    Call<ContentResponse> getStaticPage(@Path("locale") String locale, @Path("page") String pageName);
}
