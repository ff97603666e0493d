package com.solritra.broker.modules.trading.charts.indicators

/**
 * Declares no members; it only binds the base type to IndicatorsSettingsDialogFragment.
 */
class IndicatorsSettingsDialogFragmentPresenter : nucleus.presenter.Presenter<IndicatorsSettingsDialogFragment>()
