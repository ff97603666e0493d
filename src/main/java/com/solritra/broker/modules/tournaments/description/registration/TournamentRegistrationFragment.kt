/*
 * Android fragment that shows a tournament's registration screen and passes taps on the register
 * button to its presenter. The tournament travels as a serializable argument written by
 * newInstance and read back by getTournament, and the presenter uses it as its data source. The
 * presenter is built by the application subcomponent through the factory set in onCreate. Every
 * setter looks up its view by id on each call and dereferences the fragment view with !!, so it
 * throws if called before onCreateView or after the view is destroyed.
 */
package com.solritra.broker.modules.tournaments.description.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.image.ImageViewLoader
import com.solritra.broker.views.ProgressButton
import com.solritra.broker.MainApplication
import com.solritra.tournaments.R

class TournamentRegistrationFragment : BaseFragment<TournamentRegistrationPresenter>(), RegistrationView {

    companion object {

        /**
         * The "tournament" key must match the one getTournament reads, because the cast there
         * throws when the argument is missing.
         */
        fun newInstance(tournament: Tournament): TournamentRegistrationFragment {
            val fragment = TournamentRegistrationFragment()

            val args = Bundle().apply {
                putSerializable("tournament", tournament)
            }

            fragment.arguments = args

            return fragment
        }
    }

    override fun getTournament(): Tournament =
        arguments?.getSerializable("tournament") as Tournament

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Supplies a factory rather than an instance, so BaseFragment decides when the presenter
        // is created.
        setPresenterFactory {
            MainApplication.getAppInstance().subcomponent.tournamentRegistrationPresenter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tournament_registration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ProgressButton>(ViewIds.tournamentRegistrationButton).setOnClickListener {
            presenter.onRegisterClicked()
        }
    }

    override fun setDescription(descriptionText: String) {
        getView()!!.findViewById<TextView>(ViewIds.tournamentRegistrationDescription).text = descriptionText
    }

    override fun setHeader(headerText: String) {
        getView()!!.findViewById<TextView>(ViewIds.tournamentRegistrationHeader).text = headerText
    }

    /**
     * The label is set on the progress button, while setDescription writes to the description view.
     */
    override fun setButtonText(status: String) {
        view!!.findViewById<ProgressButton>(ViewIds.tournamentRegistrationButton).setText(status)
    }

    override fun showProgress() {
        view!!.findViewById<ProgressButton>(ViewIds.tournamentRegistrationButton).showProgress()
    }

    override fun hideProgress() {
        view!!.findViewById<ProgressButton>(ViewIds.tournamentRegistrationButton).hideProgress()
    }

    /**
     * Shows one snackbar, anchored to the container, for each call; the presenter calls this once
     * for each error in a list.
     */
    override fun showError(error: Error) {
        showSnackbarAt(
            view!!.findViewById<LinearLayout>(ViewIds.tournamentRegistrationContainer),
            error.message
        )
    }

    override fun showBanner(imageRequest: ImageViewLoader) {
        val iv: ImageView = view!!.findViewById(ViewIds.tournamentRegistrationIcon)

        imageRequest.load(iv)
    }

    override fun setDescriptionVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the space the description takes in the layout.
        view!!.findViewById<TextView>(ViewIds.tournamentRegistrationDescription).visibility =
                if (visible) View.VISIBLE else View.INVISIBLE
    }

}
