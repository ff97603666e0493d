/*
 * Fragment driven by DealsClosedPresenter that holds a chart surface and four text views for a
 * closed deal: asset, investment, income label and income value. DealClosedFragment_ViewBinding
 * fills these fields.
 */
package com.solritra.broker.modules.trading;

import android.widget.TextView;

import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealsClosedPresenter.class)
public class DealClosedFragment extends BaseFragment<DealsClosedPresenter> {

  /**
   * These fields are package-private so the binding class can assign them. They are valid only
   * between binding and unbind, which sets them back to null.
   */
  @BindView(R.id.chart_surface) DealClosedChartSurface surface;
  @BindView(R.id.asset) TextView asset;
  @BindView(R.id.investment) TextView investment;
  @BindView(R.id.income_label) TextView incomeLabel;
  @BindView(R.id.income_value) TextView incomeValue;
}
