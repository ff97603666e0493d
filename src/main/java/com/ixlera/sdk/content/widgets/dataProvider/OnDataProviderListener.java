/*
 * Callback through which a data provider reports either its finished view models or the error from
 * a failed request.
 */
package com.ixlera.sdk.content.widgets.dataProvider;

import com.ixlera.sdk.content.widgets.viewModel.BaseViewModel;
import com.ixlera.sdk.error.ApiError;

import java.util.ArrayList;

public interface OnDataProviderListener {

    void dataLoaded(ArrayList<BaseViewModel> viewModels);
    void dataFailed(ApiError apiError);
}
