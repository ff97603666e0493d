/*
 * Reports a load's outcome: completion, a list of Error values, or a thrown failure.
 */
package com.solritra.broker.tournaments;

import com.solritra.broker.data.types.Error;

import java.util.List;

public interface LoadListener {
    void onLoaded();

    void onErrors(List<Error> errors);

    void onFailure(Throwable throwable);
}
