/*
 * Wraps a list of City entries as response data. The list is kept by reference, not copied.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

import java.util.List;

public class Cities extends BaseResponse.BaseData {
    public List<City> cities;

    public Cities(List<City> cities) {
        this.cities = cities;
    }

    public Cities() {
    }

}
