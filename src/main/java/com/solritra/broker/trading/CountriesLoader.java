/*
 * Loads the country list on top of ApiRequest: load and getCountries delegate to the inherited
 * execute and getResult. This class only supplies the getCountries call and the converter that
 * turns a CountriesResponse into the list.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.BaseResponse;
import com.solritra.broker.data.rest.api.response.CountriesResponse;
import com.solritra.broker.data.types.Countries;
import com.solritra.broker.data.types.Country;
import com.solritra.broker.net.api.ApiService;

import java.util.List;

import retrofit2.Call;

public class CountriesLoader extends ApiRequest<List<Country>, CountriesResponse, ApiRequest.ResultCallback<List<Country>>> {

    /**
     * Casts the response data to Countries and returns its list. Missing data or a missing list
     * yields null, and data of any other type throws ClassCastException.
     */
    private final ResponseConverter<List<Country>, CountriesResponse> countryExtractor = response -> {
        BaseResponse.BaseData data = response.data;
        if (data != null && ((Countries) data).countries != null) {
            return ((Countries) data).countries;
        }
        return null;
    };

    public CountriesLoader(ApiService api) {
        super(api);
    }

    @Override
    protected Call<CountriesResponse> createCall() {
        return getApi().getCountries();
    }

    @Override
    protected ResponseConverter<List<Country>, CountriesResponse> getConverter() {
        return countryExtractor;
    }

    /**
     * Requests the countries unless a request is already running.
     */
    public void load() {
        execute();
    }

    /**
     * Null until the countries have been loaded.
     */
    public List<Country> getCountries() {
        return getResult();
    }
}
