/*
 * Contract that each widget view model meets: a type id, its model, and click and seen callbacks.
 */
package com.ixlera.sdk.content.widgets.viewModel;

import com.ixlera.sdk.content.model.BaseModel;

public interface BaseViewModel {

    int getType();

    BaseModel getModel();

    void onClick();
    void onSeen();
}
