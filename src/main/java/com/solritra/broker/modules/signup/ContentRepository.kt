package com.solritra.broker.modules.signup

import com.solritra.broker.data.rest.api.response.ContentResponse
import com.solritra.broker.helpers.LocaleManager
import com.solritra.broker.net.api.StaticContentApi
import n.b
import n.r

class ContentRepository(private val api: StaticContentApi, private val localeHelper: LocaleManager) {

    fun fetchContent(
        onResponse: ((body: String) -> Unit),
        onFailure: ((call: b<ContentResponse?>?, throwable: Throwable?) -> Unit),
        onApiErrorResponse: ((call: b<ContentResponse?>?, response: r<ContentResponse?>?, code: Int) -> Unit),
        pageName: String
    ) {
        // The page is requested in the current app language, and ContentCallback routes the result
        // to one of the three callbacks.
        api.getStaticPage(localeHelper.language, pageName)
            .a(ContentCallback(onApiErrorResponse, onResponse, onFailure))
    }

}
