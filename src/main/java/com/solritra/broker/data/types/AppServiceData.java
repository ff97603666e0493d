/*
 * Carries an action name, a field name and a list of quotes as one response data item.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

import java.util.List;

public class AppServiceData extends BaseResponse.BaseData {
    public String action;
    public String field;
    public List<QuoteNetwork> assets;

    /**
     * The list is stored by reference, so later changes made by the caller show up here.
     */
    public AppServiceData(String action, String field, List<QuoteNetwork> assets) {
        this.action = action;
        this.field = field;
        this.assets = assets;
    }

    public AppServiceData() {
    }
}
