package com.solritra.broker.net.api;

import com.solritra.broker.data.rest.api.response.ContentResponse;

import n.b;
import n.z.r;

public interface StaticContentApi {
    /**
     * Both values come from the caller; the locale segment comes before "static".
     */
    @n.z.f_2("{locale}/static/{page}")
    b<ContentResponse> getStaticPage(@r("locale") String locale, @r("page") String pageName);
}
