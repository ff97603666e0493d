/*
 * Wraps a single nullable Long time value as response data.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class Time extends BaseResponse.BaseData {
    public Long time;

    public Time(Long time) {
        this.time = time;
    }

    public Time() {
    }
}
