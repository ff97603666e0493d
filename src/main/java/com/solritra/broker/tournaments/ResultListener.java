/*
 * Reports an outcome: a typed result on success, a list of Error values, or a Throwable.
 */
package com.solritra.broker.tournaments;

import com.solritra.broker.data.types.Error;

import java.util.List;

public interface ResultListener<N> {
	void onSuccess(N result);

	void onErrors(List<Error> errors);

	void onFailure(Throwable throwable);
}
