/*
 * Pairs a numeric city code with a localized display name, both nullable.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class City extends BaseResponse.BaseData {
    public Long code;
    public String localized_name;

    public City(Long code, String localized_name) {
        this.code = code;
        this.localized_name = localized_name;
    }

    public City() {
    }
}
