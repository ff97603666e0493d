/*
 * Drives the right-hand panel for opening a CFD deal: up/down trend buttons, investment and
 * multiplier dropdowns, a take-profit/stop-loss panel, a commission label and the open button.
 * ButterKnife binds the views. onCreateView then builds the two dropdown controllers and a TP/SL
 * panel, and wires their callbacks to the presenter's setters, so the presenter always holds the
 * values on screen. The presenter calls back through setMultipliers, setTpSlValues,
 * setCommissionText and the highlight methods. The TP/SL panel's view is added to the
 * TradingActivity's left-panel container, outside this fragment's own layout, so onDestroyView
 * detaches it.
 */
package com.solritra.broker.modules.trading.cfd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.tournaments.R;

import java.util.List;

import kotlin.Unit;

@nucleus.factory.RequiresPresenter(CfdDealsFragmentPresenter.class)
public class CfdDealsFragment extends BaseFragment<CfdDealsFragmentPresenter> {


    /**
     * Colours injected at bind time. The up and down colours tint both the matching trend button's
     * background and the open button.
     */
    @BindColor(R.color.colorHistoryGreen)
    protected int trendUpColor;
    @BindColor(R.color.colorHistoryRed)
    protected int trendDownColor;
    @BindColor(R.color.transparent)
    protected int trendDefaultColor;
    @BindColor(R.color.white)
    protected int trendSelectedIconColor;
    @BindColor(R.color.colorRightPanelIconDarkBackground)
    protected int trendUnselectedIconColor;
    @BindView(R.id.multiplier_value)
    TextView multiplierValue;
    @BindView(R.id.investment_value)
    TextView investmentValue;
    @BindView(R.id.open_deal_layout)
    FrameLayout openDealButton;
    @BindView(R.id.tp_value)
    TextView takeProfitTextView;
    @BindView(R.id.sl_value)
    TextView stopLossTextView;
    @BindView(R.id.investment_layout)
    LinearLayout investmentLayout;
    @BindView(R.id.multiplier_layout)
    LinearLayout multiplierLayout;
    @BindView(R.id.tp_sl_layout)
    LinearLayout tpSlLayout;
    @BindView(R.id.trend_up_button)
    ImageButton trendUpButton;
    @BindView(R.id.trend_down_button)
    ImageButton trendDownButton;
    @BindView(R.id.commission_label)
    TextView commissionLabel;
    /**
     * Created only in onCreateView, and only when getActivity() returns a TradingActivity.
     * setMultipliers and refreshInvestmentTitles check them for null; the click handlers,
     * resetRightPanel and onDestroyView use them directly, so they rely on that setup having run.
     */
    private MultiplierController multiplierDropdown;
    private InvestmentController investmentDropdown;
    private CfdPanel tpSlPanel;
    /**
     * Kept so onDestroyView can remove the panel from the activity container it was added to.
     */
    private View tpSlPanelView;

    /**
     * The asset is stored under the key "asset". onCreateView reads it back to seed the multiplier
     * list.
     */
    public static CfdDealsFragment newInstance(AssetCfd asset) {
        CfdDealsFragment fragment = new CfdDealsFragment();
        Bundle args = new Bundle();
        args.putSerializable("asset", asset);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The icon gets iconColor. The background gets defaultColor in SRC_ATOP mode, which paints the
     * colour only over the drawable's existing pixels, so the button keeps its shape; the
     * transparent default colour leaves it looking untinted.
     */
    private void setUpTrendColors(int iconColor, int defaultColor) {
        trendUpButton.setColorFilter(iconColor);
        Drawable trendUpBackground = trendUpButton.getBackground();
        trendUpBackground.setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Uses the same SRC_ATOP tint as the trend buttons, so the open button takes the colour of the
     * selected direction.
     */
    private void tintOpenDealButton(int color) {
        openDealButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Closes the multiplier popup, the investment dropdown together with its keyboard, and the
     * TP/SL panel, and restores the default background on all three rows. Unlike
     * setPanelBackground, it does not change the activity's chat blocking.
     */
    public void resetRightPanel() {
        multiplierDropdown.dismissPopup();
        multiplierLayout.setBackground(getResources().getDrawable(R.drawable.background_right_panel_item));
        investmentDropdown.hideKeyboard();
        investmentDropdown.dismiss();
        investmentLayout.setBackground(getResources().getDrawable(R.drawable.background_right_panel_item));
        tpSlPanel.setVisible(false);
        tpSlLayout.setBackground(getResources().getDrawable(R.drawable.background_right_panel_item));
    }

    /**
     * The up button gets the unselected icon colour and a transparent background, the down button
     * gets the selected icon colour on trendDownColor, and the open button turns trendDownColor.
     * highlightUpTrend is the mirror image.
     */
    protected void highlightDownTrend() {
        setUpTrendColors(trendUnselectedIconColor, trendDefaultColor);
        setDownTrendColors(trendSelectedIconColor, trendDownColor);
        tintOpenDealButton(trendDownColor);
    }

    protected void highlightUpTrend() {
        setUpTrendColors(trendSelectedIconColor, trendUpColor);
        setDownTrendColors(trendUnselectedIconColor, trendDefaultColor);
        tintOpenDealButton(trendUpColor);
    }

    /**
     * Called from the presenter's onTakeView; the null check lets it run before onCreateView has
     * created the dropdown.
     */
    void refreshInvestmentTitles() {
        if (investmentDropdown != null) {
            investmentDropdown.refreshTitles();
        }
    }

    /**
     * A null or empty list is ignored, so the previous items stay. Otherwise the dropdown is
     * cleared and refilled, and the controller's selection after the refill decides the label and
     * the value sent to the presenter.
     */
    public void setMultipliers(List<Integer> multipliers) {
        if (multiplierDropdown != null && multipliers != null && !multipliers.isEmpty()) {
            multiplierDropdown.clearItems();
            multiplierDropdown.setMultipliers(multipliers);
            // Pushes the current selection to the presenter's setMultiplier so the trade duration
            // and the TP/SL multiplier match the value shown.
            if (multiplierValue != null && multiplierDropdown.getSelected() != null) {
                multiplierValue.setText(multiplierDropdown.getSelected().getTitle());
                getPresenter().setMultiplier(multiplierDropdown.getSelected().getValue());
            }
        }
    }

    @OnClick(R.id.open_deal)
    void onCreateDealClick() {
        // If either dropdown has no selection, the click does nothing.
        InvestmentController.InvestmentItem investmentItem = investmentDropdown.getSelectedInvestment();
        MultiplierController.Multiplier multiplier = multiplierDropdown.getSelected();
        if (investmentItem != null && multiplier != null) {
            // The direction comes from the presenter's stored value, not from the buttons' look.
            // For example, if the stored direction is up, a call deal is placed; otherwise a put.
            DealBase.Trend trend = getPresenter().isTrendUp() ? DealBase.Trend.call : DealBase.Trend.put;
            getPresenter().placeDeal(trend, investmentItem.getValue(), multiplier.getValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is bound before anything else because the controllers created below take the
        // bound layouts as anchors.
        View view = inflater.inflate(R.layout.fragment_deals_cfd, container, false);
        ButterKnife.bind(this, view);
        TradingActivity activity = (TradingActivity) getActivity();
        if (activity != null) {
            // The container is passed only for layout params (attachToRoot is false); the view is
            // then added explicitly so it shows in the left panel.
            View tpSlView = getLayoutInflater().inflate(R.layout.view_tp_sl, activity.getLeftPanelFragmentContainer(), false);
            tpSlPanel = new CfdPanel(tpSlView);
            activity.getLeftPanelFragmentContainer().addView(tpSlView);
            tpSlPanelView = tpSlView;
            // When the panel changes its own visibility, the TP/SL row goes back to the normal
            // background and chat is unblocked, because false is passed.
            tpSlPanel.setOnVisibilityChanged(() -> {
                setPanelBackground(tpSlLayout, false);
                return null;
            });
            // Saving pushes both values to the presenter, which stores them in TpSlSettings; its
            // listener then updates the TP/SL labels through setTpSlValues.
            tpSlPanel.setOnSave(() -> {
                getPresenter().setTakeProfit(tpSlPanel.getTp());
                getPresenter().setStopLoss(tpSlPanel.getSl());
                return null;
            });
            View multiDropDownView = getLayoutInflater().inflate(R.layout.right_panel_dropdown, null, false);
            multiplierDropdown = new MultiplierController(multiDropDownView, multiplierLayout);
            // A pick updates the label and the presenter's multiplier, which feeds both the
            // commission's duration and the TP/SL multiplier.
            multiplierDropdown.setItemSelectedCallback(multiplier -> {
                multiplierValue.setText(multiplier.getTitle());
                getPresenter().setMultiplier(multiplier.getValue());
                return null;
            });
            // After a dismiss, the background and chat blocking are recomputed from whether the
            // popup is still showing.
            multiplierDropdown.setDismissCallback(() -> {
                setPanelBackground(multiplierLayout, multiplierDropdown.isPopupShowing());
                return null;
            });
            View investmentDropDownView = getLayoutInflater().inflate(R.layout.investement_right_dropdown, null, false);
            investmentDropdown = new InvestmentController(investmentDropDownView, investmentLayout);
            // An investment pick does three things: it updates the label, sets the TP/SL panel's
            // step to the amount, and sends the amount to the presenter for the commission and the
            // TP/SL scale.
            investmentDropdown.setSelectionListener(selected -> {
                investmentValue.setText(selected.getTitle());
                tpSlPanel.setStep(selected.getValue());
                getPresenter().setInvestment(selected.getValue());
                return null;
            });
            investmentDropdown.setDismissListener(() -> {
                setPanelBackground(investmentLayout, investmentDropdown.isPopupShowing());
                return null;
            });
            // Controller errors are shown as a snackbar through showError; its Unit return type is
            // what lets it serve as the listener.
            investmentDropdown.setErrorListener(this::showError);
            // Pushes the initial selection before any user input, so the presenter, the label and
            // the panel step agree from the start.
            InvestmentController.InvestmentItem selectedInvestmentItem = investmentDropdown.getSelectedInvestment();
            if (selectedInvestmentItem != null) {
                investmentValue.setText(selectedInvestmentItem.getTitle());
                tpSlPanel.setStep(selectedInvestmentItem.getValue());
                getPresenter().setInvestment(selectedInvestmentItem.getValue());
            }
        }
        // With no asset argument, setMultipliers receives null and leaves the dropdown unchanged.
        AssetCfd assetCfd = (AssetCfd) getArguments().getSerializable("asset");
        setMultipliers(assetCfd != null ? assetCfd.getMultipliers() : null);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The panel's view sits in the activity's container and is not destroyed with this
        // fragment's view, so it is hidden and removed here.
        if (tpSlPanel != null) {
            tpSlPanel.setVisible(false);
        }
        // The parent check skips the removal when the panel was never added or has already been
        // detached.
        if (tpSlPanelView != null && tpSlPanelView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tpSlPanelView.getParent()).removeView(tpSlPanelView);
        }
        tpSlPanelView = null;
        investmentDropdown.unsubscribe();
        super.onDestroyView();
    }

    @OnClick(R.id.trend_down_button)
    void onDirectionDownClick() {
        // The presenter's value is set before recolouring; updateTrendButtons reads the same value
        // when a view reattaches.
        getPresenter().setTrendUp(false);
        highlightDownTrend();
    }

    @OnClick(R.id.trend_up_button)
    void onDirectionUpClick() {
        getPresenter().setTrendUp(true);
        highlightUpTrend();
    }

    @OnClick(R.id.investment_layout)
    void onShowInvestment() {
        // The background is set from isPopupShowing after the show call, so it matches the popup's
        // real state; while the popup is open, chat is blocked.
        investmentDropdown.showPopup();
        setPanelBackground(investmentLayout, investmentDropdown.isPopupShowing());
    }

    @OnClick(R.id.multiplier_layout)
    void onShowMultiplier() {
        multiplierDropdown.showPopup();
        setPanelBackground(multiplierLayout, multiplierDropdown.isPopupShowing());
    }

    @OnClick(R.id.tp_sl_layout)
    void onShowTpSl() {
        // Toggles the panel. Before showing it, the panel is loaded with the presenter's current
        // take-profit via onDealChanged and stop-loss via onDealRemoved, so it opens with the
        // stored values.
        boolean needToShow = !tpSlPanel.getVisible();
        if (needToShow) {
            tpSlPanel.onDealChanged(getPresenter().getTakeProfit());
            tpSlPanel.onDealRemoved(getPresenter().getStopLoss());
        }
        tpSlPanel.setVisible(needToShow);
        setPanelBackground(tpSlLayout, tpSlPanel.getVisible());
    }

    /**
     * Returns null typed as Unit, so it fits as the Kotlin function the investment controller
     * expects.
     */
    public Unit showError(String message) {
        showSnackbar(message);
        return null;
    }

    /**
     * Blocks the activity's chat while a popup is showing and unblocks it otherwise, switches the
     * row between the opacity background and the plain one, and hides the soft keyboard for any
     * focused view.
     */
    private void setPanelBackground(LinearLayout layout, boolean popupIsShowing) {
        TradingActivity activity = (TradingActivity) getActivity();
        if (activity != null) {
            activity.setChatBlocked(popupIsShowing);
        }
        Resources resources = getResources();
        layout.setBackground(resources.getDrawable(popupIsShowing ? R.drawable.background_right_panel_with_opacity_item : R.drawable.background_right_panel_item));
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Mirror of setUpTrendColors for the down button.
     */
    private void setDownTrendColors(int iconColor, int defaultColor) {
        trendDownButton.setColorFilter(iconColor);
        Drawable trendDownBackground = trendDownButton.getBackground();
        trendDownBackground.setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The string is formatted at once, but the text is set through post, so the update runs later
     * on the label's UI thread queue.
     */
    void setCommissionText(String percent, String amount) {
        String text = getString(R.string.commission_x_of_y, percent, amount);
        commissionLabel.post(() -> commissionLabel.setText(text));
    }

    /**
     * Take-profit is formatted with a plus sign and stop-loss with a minus sign; the presenter
     * calls this from the TpSlSettings listener and from onTakeView.
     */
    void setTpSlValues(Integer takeProfit, Integer stopLoss) {
        takeProfitTextView.setText(CfdPanel.Companion.format(takeProfit, '+'));
        stopLossTextView.setText(CfdPanel.Companion.format(stopLoss, '−'));
    }
}
