/*
 * Wraps a single string as response data.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class Text extends BaseResponse.BaseData {
    public String text;

    public Text(String text) {
        this.text = text;
    }

    public Text() {
    }
}
