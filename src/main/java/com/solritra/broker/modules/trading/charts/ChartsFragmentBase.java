/*
 * Hosts a trading chart with its toolbar and forwards user choices to a presenter, which also
 * holds the load state. The toolbar carries a chart-type spinner, an indicators spinner with its
 * settings dialog, and a time-frame list opened from a button. Choices pass through their
 * controllers to the presenter and the chart. Load state moves among loading, loaded, chart and
 * asset error, and each setter acts only when the presenter's state differs, so repeated calls
 * change nothing. The chart field comes from a subclass and must exist before initChartView and
 * onActivityCreated. Indicator values survive pause, resume and instance-state saving through one
 * map.
 */
package com.solritra.broker.modules.trading.charts;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.common.LocalizedError;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.indicators.ChartIndicator;
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSettingsDialogFragment;
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsSpinnerController;
import com.solritra.broker.modules.trading.charts.indicators.PopupPositioner;
import com.solritra.broker.h.assets.LoadStateHolder.LoadState;
import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChartsFragmentBase<T extends ChartsFragmentPresenterBase> extends BaseFragment<T> {

  /**
   * A single tag marks the indicator settings dialog, so toggleFragment and onPause find the open
   * dialog by it.
   */
  private static final String indicatorFragmentTag = IndicatorsSettingsDialogFragment.class.getSimpleName();
  @BindView(R.id.asset_error_container)
  FrameLayout assetErrorContainer;
  /**
   * Not assigned here: it must be set before initChartView inserts it into the layout, since
   * nearly every method below calls it.
   */
  protected TradingChartBase chart;
  @BindView(R.id.chart_toolbar)
  LinearLayout chartToolbar;
  @BindView(R.id.chart_toolbar_layout)
  RelativeLayout chartToolbarLayout;
  @BindView(R.id.charts_spinner)
  Spinner chartsSpinner;
  private ChartsSpinnerController chartsSpinnerController;
  private TimeFrameSelector timeFrameController;
  private IndicatorsSpinnerController indicatorsController;
  private List<Spinner> spinners;
  /**
   * Indicator values kept across the lifecycle: taken from the presenter in onPause, merged back
   * in onResume, and saved under the key onActivityCreated restores from.
   */
  private ConcurrentHashMap indicatorValues;

  @BindView(R.id.indicators_spinner)
  Spinner indicatorsSpinner;

  @BindView(R.id.separator)
  View separator;

  @BindView(R.id.time_frame_list_view)
  ListView timeFrameListView;

  @BindView(R.id.timeframe_spinner)
  FrameLayout timeFrameSpinner;

  @BindView(R.id.time_frame_text)
  TextView timeFrameText;

  /**
   * The settings dialog obtains indicator instances through this, and the presenter's manager gets
   * or creates each one.
   */
  private final IndicatorsSettingsDialogFragment.IndicatorProvider indicatorCallback = indicatorClass -> getPresenter().getIndicatorsManager().getOrCreateIndicator(indicatorClass);
  /**
   * Registered while loading. The chart's first date-range change moves the fragment to the loaded
   * state, and value-range changes are ignored.
   */
  private TradingChartBase.RangeListener chartListener = new TradingChartBase.RangeListener() {
    @Override
    public void onDateRangeChanged(DateRange range) {
      setLoadedState();
    }

    @Override
    public void onDoubleRangeChanged(DoubleRange range) {

    }
  };

  private void setLoadedState() {
    // Runs once per entry into the loaded state, and removing the listener keeps later date-range
    // changes from repeating it.
    if (getPresenter().getState() != LoadState.LOADED) {
      assetErrorContainer.setVisibility(View.GONE);
      setActivityVisibility(View.GONE);
      chart.removeRangeListener(chartListener);
      getPresenter().setState(LoadState.LOADED);
    }
  }

  private void setActivityVisibility(int visibility) {
    TradingActivity activity = (TradingActivity) getActivity();
    // Nothing is done once the host activity is gone or finishing.
    if (activity != null && !activity.isFinishing()) {
      activity.setConnectionState(visibility);
    }
  }

  public List<Spinner> getSpinners() {
    return spinners;
  }

  public void hideView() {
    View view = getView();
    if (view != null) {
      view.setVisibility(View.INVISIBLE);
    }
  }

  public void hideLoadingMarker() {
    chart.hideMarker();
  }

  public void closeTimeFrames() {
    // Undoes each step of openTimeFrames: hides the list, restores the button's look, unblocks
    // chat, stops chart taps from closing the list, and drops the lift.
    timeFrameController.hide();
    timeFrameSpinner.setBackground(getResources().getDrawable(R.drawable.rounded_right_corners));
    timeFrameText.setTextColor(getResources().getColor(R.color.colorDeepSpace));

    TradingActivity activity = (TradingActivity) getBaseActivity();
    if (activity != null) {
      activity.setChatBlocked(false);
    }

    chart.setOnClickListener(null);
    liftOverPopups(false);
  }

  private void liftOverPopups(boolean lift) {
    // The parent of the fragment's root gets the elevation so it draws above its siblings, and
    // before the view exists nothing changes.
    View container = getView() == null ? null : (View) getView().getParent();
    if (container != null) {
      container.setTranslationZ(lift ? 1 : 0);
    }
  }

  public void initIndicators() {
    // The chart gets the presenter before the indicator spinner is wired to the presenter's
    // indicator manager.
    chart.setPresenter(getPresenter());

    indicatorsController = new IndicatorsSpinnerController(indicatorsSpinner, getPresenter().getIndicatorsManager().getAvailableIndicators(), new IndicatorsSpinnerController.Listener() {
      @Override
      public void onIndicatorSelected(Class<? extends ChartIndicator> klass) {
        // Choosing an indicator opens its settings dialog, replacing any dialog already open under
        // the shared tag.
        IndicatorsSettingsDialogFragment dialog = IndicatorsSettingsDialogFragment.Companion.newInstance(klass, indicatorCallback);
        toggleFragment(dialog, true);
      }

      @Override
      public void onIndicatorEnabledChanged(Class<? extends ChartIndicator> klass, boolean newState) {
        if (newState) {
          getPresenter().getIndicatorsManager().enableIndicator(klass);
        } else {
          getPresenter().getIndicatorsManager().removeIndicator(klass);
        }
      }
    });

  }

  public void redrawSeries() {
    chart.invalidateSeries();
  }

  public boolean onBackPressed() {
    // The controller exists only after onActivityCreated, hence the null check, and the back press
    // is consumed only when it closes the list.
    if (timeFrameController != null && timeFrameController.isVisible()) {
      closeTimeFrames();
      return true;
    } else {
      return false;
    }
  }

  public void showChart() {
    // Data is refreshed before the state switches to chart.
    chart.refreshData();
    showChartState();
  }

  public void showAssetError() {
    if (getPresenter().getState() != LoadState.ASSET_ERROR) {
      assetErrorContainer.setVisibility(View.VISIBLE);
      setActivityVisibility(View.GONE);
      chart.removeRangeListener(chartListener);
      // The toolbar is made invisible rather than gone, so it keeps its space in the layout; this
      // state also stops waiting for the first date range.
      chartToolbarLayout.setVisibility(View.INVISIBLE);
      getPresenter().setState(LoadState.ASSET_ERROR);
    }
  }

  public void showChartState() {
    // Leaves the range listener and the activity's connection indicator as they were.
    if (getPresenter().getState() != LoadState.CHART) {
      assetErrorContainer.setVisibility(View.GONE);
      chartToolbarLayout.setVisibility(View.VISIBLE);
      getPresenter().setState(LoadState.CHART);
    }
  }

  public void showView() {
    View view = getView();
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }

  public void showLoadingMarker() {
    chart.showMarker();
  }

  public void openTimeFrames() {
    // The list opens beside its button in the chart toolbar at the chart's foot, and the chart
    // lies over the trade room's popups while it shows.
    timeFrameListView.setTranslationX(chartToolbar.getLeft() + timeFrameSpinner.getRight());
    liftOverPopups(true);
    timeFrameController.reveal();
    timeFrameSpinner.setBackground(getResources().getDrawable(R.drawable.rounded_right_corners_selected));
    timeFrameText.setTextColor(getResources().getColor(R.color.white));

    TradingActivity activity = (TradingActivity) getBaseActivity();
    if (activity != null) {
      activity.setChatBlocked(true);
    }

    // Any tap on the chart now closes the list, and closeTimeFrames removes this listener again.
    chart.setOnClickListener(view -> closeTimeFrames());
  }

  /**
   * True while the time-frame list shows and the touch (in screen coordinates) lies on it: the
   * layer that blocks the rest of the window then lets the touch through to the list.
   */
  public boolean isOnTimeFrames(MotionEvent event) {
    if (timeFrameController == null || !timeFrameController.isVisible()) {
      return false;
    }
    int[] at = new int[2];
    timeFrameListView.getLocationOnScreen(at);
    // For example, with the list at screen (100, 500) and sized 200 by 300, a touch at (150, 520)
    // becomes (50, 20) and counts. The right and bottom edges are excluded.
    float x = event.getRawX() - at[0], y = event.getRawY() - at[1];
    return x >= 0 && y >= 0 && x < timeFrameListView.getWidth() && y < timeFrameListView.getHeight();
  }

  public void fitChartY() {
    chart.zoomExtentsY();
  }

  public void onAssetSelected(Asset asset) {
    getPresenter().onAssetUpdated(asset);
  }

  public void setContentVisible(boolean visible) {
    chart.setContentVisibility(visible);
  }

  public void showLoadingState(int indicatorVisibility) {
    // The state is left only on the chart's first date-range change, and the visibility passed in
    // goes to the activity's connection indicator.
    if (getPresenter().getState() != LoadState.LOADING) {
      assetErrorContainer.setVisibility(View.GONE);
      setActivityVisibility(indicatorVisibility);
      chart.addRangeListener(chartListener);
      getPresenter().setState(LoadState.LOADING);
    }
  }

  public void addSeries(List<? extends XyRenderableSeriesBase> seriesList) {
    chart.addSeriesAll(seriesList);
  }

  public void removeSeries(List<? extends XyRenderableSeriesBase> seriesList) {
    chart.removeSeriesAll(seriesList);
  }

  @OnClick(R.id.timeframe_spinner)
  public void onChartsTimeFrameClicked() {
    // The button toggles the list open and shut.
    if (!timeFrameController.isVisible()) {
      openTimeFrames();
    } else {
      closeTimeFrames();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onActivityCreated(Bundle savedInstanceState) {
    // Spinners get the activity and menu placement first, then the controllers are built.
    // Indicator values are restored next, and the loading state comes last, which needs the chart.
    super.onActivityCreated(savedInstanceState);

    FragmentActivity activity = getActivity();
    chartsSpinner.setActivity(activity);
    indicatorsSpinner.setActivity(activity);

    View rootView = ((TradingActivity) activity).getContentView();

    // Both spinner menus are positioned against the host activity's content view.
    chartsSpinner.setRootMenuPlacementStrategy(new AnchoredLayoutProvider(rootView));
    indicatorsSpinner.setRootMenuPlacementStrategy(new PopupPositioner(rootView));

    spinners = Arrays.asList(chartsSpinner, indicatorsSpinner);

    // A new chart type is tracked, sets the list's mode, then reaches the chart and the presenter.
    // timeFrameController is assigned below, but it is only read when a type is chosen.
    chartsSpinnerController = new ChartsSpinnerController(chartsSpinner, chartType -> {
      getPresenter().trackChartType(chartType);
      timeFrameController.setMode(chartType);
      chart.setChartType(chartType);
      getPresenter().setChartType(chartType);
    });

    // Selecting an item sets the frame and closes the list, while updating one changes the frame
    // and leaves the list open. The auto toggle stores chart auto-zoom in the presenter.
    timeFrameController = new TimeFrameSelector(requireContext(), timeFrameListView, getPresenter().isChartAutoZoom(), new TimeFrameSelector.SelectionListener() {
      @Override
      public void onItemSelected(TimeFrameSelector.TimeFrameItem item) {
        getPresenter().setTimeFrame(item.frame);
        ((TextView) chartToolbar.findViewById(R.id.time_frame_text)).setText(item.label);
        closeTimeFrames();
      }

      @Override
      public void onItemUpdated(TimeFrameSelector.TimeFrameItem item) {
        getPresenter().changeTimeFrame(item.frame);
        ((TextView) chartToolbar.findViewById(R.id.time_frame_text)).setText(item.label);
      }

      @Override
      public void onAutoToggled(boolean state) {
        getPresenter().setChartAutoZoom(state);
      }
    });
    indicatorsSpinner.addOnShowListener(new SpinnerViewListener() {
      @Override
      public void onSpinnerAttached(Spinner spinner, ViewGroup contentView) {
        // Each time the menu shows, its checks are synced with the indicators the manager has
        // enabled.
        indicatorsController.setSelectedIndicators(getPresenter().getIndicatorsManager().getEnabledIndicators());
      }

      @Override
      public void onSpinnerDetached(Spinner spinner, ViewGroup contentView) {
      }
    });

    indicatorsSpinner.setOnClickListener(v -> {
      // Clicks do nothing while the asset manager's timer runs.
      if (!getPresenter().assetManager.isTimerRunning()) {
        indicatorsSpinner.toggle();
      }
    });

    if (savedInstanceState == null) {
      indicatorValues = new ConcurrentHashMap<>();
    } else {
      // The key matches onSaveInstanceState, and the saved map is copied into a fresh concurrent
      // map.
      indicatorValues = new ConcurrentHashMap<>((Map) savedInstanceState.getSerializable("state precision map"));
    }

    // Every new view starts in the loading state with the activity's indicator hidden, which also
    // registers the chart listener.
    showLoadingState(View.GONE);
  }

  @Override
  public void onPause() {
    // An open settings dialog is removed on pause rather than kept.
    Fragment indicatorFragment = requireFragmentManager().findFragmentByTag(indicatorFragmentTag);

    if (indicatorFragment != null){
      toggleFragment(indicatorFragment, false);
    }

    getPresenter().clearState();
    // Presenter state is cleared first, and then its indicator values are kept for onResume and
    // for instance-state saving.
    indicatorValues = getPresenter().getIndicatorValues();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tracking is turned on, and the values kept on pause are merged back into the presenter.
    getPresenter().setAssetTracking(true);
    getPresenter().mergeIndicatorValues(indicatorValues);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("state precision map", indicatorValues);
  }

  public void onAssetClosed(Asset asset) {
    getPresenter().onAssetClosed(asset);
  }

  // Puts the chart view in place of the chart surface from the layout.
  public void initChartView(View view) {
    View barChartSurface = view.findViewById(R.id.chart_surface);
    // The surface is found in the raw view first, and binding must come before the separator is
    // read below.
    ButterKnife.bind(this, view);

    ViewGroup parentLayout = (ViewGroup) barChartSurface.getParent();
    // The chart takes the surface's slot among its siblings, sized to its content and placed above
    // the separator.
    int index = parentLayout.indexOfChild(barChartSurface);
    parentLayout.removeView(barChartSurface);

    RelativeLayout.LayoutParams relativeLayoutParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

    relativeLayoutParams.addRule(RelativeLayout.ABOVE, separator.getId());

    parentLayout.addView(chart, index, relativeLayoutParams);
  }

  public void onChartTypeChanged(ChartType type) {
    // Unlike a choice made in the spinner, this path also selects the type in the spinner and does
    // not track it.
    getPresenter().setChartType(type);
    chart.setChartType(type);
    chartsSpinnerController.selectType(type);
  }

  public void updateTimeFrame(TimeFrame timeFrame) {
    timeFrameController.selectTimeFrame(timeFrame);
    chart.setTimeFrame(timeFrame);
  }

  public void showError(com.solritra.broker.data.types.Error error) {
    showSnackbar(error.getMessage());
  }

  public void onAssetLoaded(Asset asset) {
    getPresenter().onAssetSelected(asset);
  }

  public void scrollToDate(Date date) {
    chart.scrollToDate(date);
  }

  public void onAssetChanged(Asset asset) {
    getPresenter().switchAsset(asset);
  }

  private void toggleFragment(Fragment fragment, boolean add) {
    // When adding, any dialog under the shared tag is removed in the same transaction before the
    // new one goes in. When removing, only the given fragment goes.
    FragmentManager fragmentManager = requireFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    if (add) {
      Fragment indicatorFragment = fragmentManager.findFragmentByTag(indicatorFragmentTag);

      if (indicatorFragment != null){
        transaction.remove(indicatorFragment);
      }
      transaction.add(fragment, indicatorFragmentTag);

    }else {
      transaction.remove(fragment);
    }

    transaction.commit();
  }

  public void showFragment(Fragment fragment) {
    // Replaces whatever the deals container currently shows.
    FragmentTransaction transaction = requireFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_charts_deals, fragment);
    transaction.commit();
  }

  public void selectTimeFrame(TimeFrame timeframe) {
    timeFrameController.selectFrame(timeframe);
    chart.applyTimeFrame(timeframe);
  }

  public void setChartPaneState(int paneNumber, boolean show) {
    chart.setDecimalPlaces(paneNumber, show);
  }

  public void setMaxScrollDate(Date maxScrollDate) {
    chart.setMaxScroll(maxScrollDate);
  }

  public void onCommonEvent(LocalizedError error) {
    showSnackbar(error.getError());
  }

  public void updateLastValue(long time, double value) {
    chart.onViewportMoved(time, value);
  }

}
