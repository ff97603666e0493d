/*
 * Wraps a list of Country entries as response data. The list is stored by reference.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

import java.util.List;

public class Countries extends BaseResponse.BaseData {
    public List<Country> countries;

    public Countries(List<Country> countries) {
        this.countries = countries;
    }

    public Countries() {
    }
}
