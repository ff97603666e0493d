/*
 * Adapts a Retrofit CodedCallback for static-content requests into three lambdas. Responses
 * reported with a code go to onApiErrorResponse, successful ones are reduced to the body string of
 * their content data, and failures pass through with their throwable.
 */
package com.solritra.broker.modules.signup

import com.solritra.broker.data.rest.api.response.ContentResponse
import com.solritra.broker.data.types.Content
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.nonNullBody
import retrofit2.Call
import retrofit2.Response

class ContentCallback(
    private val onApiErrorResponse: (call: Call<ContentResponse?>?,
                                     response: Response<ContentResponse?>?, code: Int) -> Unit,
    private val onResponse: (body: String) -> Unit,
    private val onFailure: (call: Call<ContentResponse?>?, throwable: Throwable?) -> Unit
) : CodedCallback<ContentResponse?> {


    override fun onResponseWithCode(
        call: Call<ContentResponse?>,
        response: Response<ContentResponse?>,
        code: Int
    ) {
        onApiErrorResponse.invoke(call, response, code)
    }

    override fun onSuccess(call: Call<ContentResponse?>, response: Response<ContentResponse?>) {
        // The !! requires nonNullBody() to return a body; if it is null, this throws inside the
        // callback instead of reaching any lambda.
        val content: Content = response.nonNullBody()!!.data
        onResponse.invoke(content.body)
    }

    override fun onFailure(call: Call<ContentResponse?>, t: Throwable?) {
        onFailure.invoke(call, t)
    }
}
