/*
 * Holds the widget options and an optional listener for data providers. loadData does nothing
 * here. prepareProductsWidgetDataProvider builds a new RecommendationsDataProvider from the same
 * options only, so setListener must be called on the returned provider.
 */
package com.ixlera.sdk.content.widgets.dataProvider;

import com.ixlera.sdk.content.widgets.model.ContentWidgetOptions;

public class BaseDataProvider {

    protected ContentWidgetOptions options;

    protected OnDataProviderListener listener;

    public BaseDataProvider(ContentWidgetOptions options) {

        this.options = options;
    }

    public BaseDataProvider prepareProductsWidgetDataProvider() {
        return new RecommendationsDataProvider(options);
    }
    public void loadData() {}

    public void setListener(OnDataProviderListener listener) {
        this.listener = listener;
    }
}
