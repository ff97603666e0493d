/*
 * Holds one Tournament and hands it to TournamentRegistrationFragment when the fragment is
 * created. The tag is the same constant for every tournament.
 */
package com.solritra.broker.commands

import androidx.fragment.app.Fragment
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.tournaments.description.registration.TournamentRegistrationFragment

internal class TournamentRegistrationScreen(private val tournament: Tournament): FragmentSpec() {
    /**
     * Built through the fragment's newInstance, like the other screens.
     */
    override fun createFragment(): Fragment = TournamentRegistrationFragment.newInstance(tournament)
    override fun getTag(): String = "TournamentRegistrationFragment"
}
