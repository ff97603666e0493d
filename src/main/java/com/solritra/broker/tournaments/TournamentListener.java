/*
 * Receives the outcome of loading a TournamentUser: the loaded value, a thrown failure, or a list
 * of Error values.
 */
package com.solritra.broker.tournaments;

import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.TournamentUser;

import java.util.List;

public interface TournamentListener {
	void onTournamentLoaded(TournamentUser tournament);

	void onFailure(Throwable throwable);

	void onErrors(List<Error> errors);
}
