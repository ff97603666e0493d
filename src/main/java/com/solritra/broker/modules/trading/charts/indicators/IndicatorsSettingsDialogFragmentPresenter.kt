package com.solritra.broker.modules.trading.charts.indicators

/**
 * Declares no members; it only binds the base type to IndicatorSettingsDialogFragment.
 */
class IndicatorsSettingsDialogFragmentPresenter : nucleus.presenter.Presenter<IndicatorSettingsDialogFragment>()
