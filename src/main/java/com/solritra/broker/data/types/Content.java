/*
 * Holds a title, a URL and a body as response data.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class Content extends BaseResponse.BaseData {
    public String title;
    public String url;

    public String body;
}
