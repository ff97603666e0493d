/*
 * Fetches a named static page in the current app language and reports the outcome asynchronously
 * through ContentCallback.
 */
package com.solritra.broker.modules.signup

import com.solritra.broker.data.rest.api.response.ContentResponse
import com.solritra.broker.helpers.LocaleManager
import com.solritra.broker.net.api.StaticContentApi
import retrofit2.Call
import retrofit2.Response

class ContentRepository(private val api: StaticContentApi, private val localeHelper: LocaleManager) {

    fun fetchContent(
        onResponse: ((body: String) -> Unit),
        onFailure: ((call: Call<ContentResponse?>?, throwable: Throwable?) -> Unit),
        onApiErrorResponse: ((call: Call<ContentResponse?>?, response: Response<ContentResponse?>?, code: Int) -> Unit),
        pageName: String
    ) {
        // The lambdas go to ContentCallback in its own order (error, response, failure), not in
        // this method's order, and enqueue returns at once.
        api.getStaticPage(localeHelper.getLanguage(), pageName)
            .enqueue(ContentCallback(onApiErrorResponse, onResponse, onFailure))
    }

}
