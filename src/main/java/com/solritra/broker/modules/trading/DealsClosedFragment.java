/*
 * Fragment driven by DealsClosedPresenter that holds a chart surface, asset, investment and income
 * text views, and one colour int. DealsClosedFragment_ViewBinding fills these fields.
 */
package com.solritra.broker.modules.trading;

import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.modules.trading.charts.DealClosedChartSurface;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DealsClosedPresenter.class)
public class DealsClosedFragment extends BaseFragment<DealsClosedPresenter> {

  @BindView(R.id.chart_surface) DealClosedChartSurface chartSurface;
  @BindView(R.id.asset) TextView asset;
  @BindView(R.id.investment) TextView investment;
  /**
   * This field binds the income_value view; this class declares no field for an income label.
   */
  @BindView(R.id.income_value) TextView income;

  /**
   * Colour int resolved at bind time from colorBrandYellow, not a resource id.
   */
  @BindColor(R.color.colorBrandYellow) int successColor;
}
