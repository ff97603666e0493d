/*
 * Shows the CFD deal-entry panel and passes every choice to CfdDealsFragmentPresenter. The panel
 * has up and down trend buttons, a multiplier dropdown, an investment dropdown, a
 * take-profit/stop-loss panel and an open-deal button. onCreateView puts the dropdowns and the
 * TP/SL panel into the hosting TradingActivity's panel container, wires their callbacks to private
 * handlers, and seeds the presenter with the preselected investment and the asset's multipliers.
 * Opening or closing a side panel goes through highlightPanel, which tells the activity whether a
 * panel is open and hides the keyboard. The presenter pushes text back through setCommission and
 * setTpSlValues. onDestroyView detaches the TP/SL panel, because it lives outside this fragment's
 * own view.
 */
package com.solritra.broker.modules.trading_cfd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.TradingActivityPresenter;
import com.solritra.broker.views.SnackbarBuilder;
import com.solritra.tournaments.R;

import java.util.List;

import kotlin.Unit;

/**
 * Nucleus creates and keeps the CfdDealsFragmentPresenter named here, and getPresenter() below
 * returns it.
 */
@nucleus.factory.RequiresPresenter(CfdDealsFragmentPresenter.class)
public class CfdDealsFragment extends BaseFragment<CfdDealsFragmentPresenter>
{
    @BindView(R.id.trend_up_button) ImageButton trendUpButton;
    @BindView(R.id.trend_down_button) ImageButton trendDownButton;
    @BindView(R.id.multiplier_value) TextView multiplierValue;
    @BindView(R.id.open_deal_layout) FrameLayout openDealButton;
    @BindView(R.id.investment_value) TextView investmentValue;
    @BindView( R.id.commission_label ) TextView commissionLabel;

    @BindView( R.id.investment_layout ) LinearLayout investmentLayout;
    @BindView( R.id.multiplier_layout ) LinearLayout multiplierLayout;
    @BindView( R.id.tp_sl_layout ) LinearLayout tpSlLayout;

    @BindView( R.id.tp_value ) TextView takeProfitTextView;
    @BindView( R.id.sl_value ) TextView stopLossTextView;

    /**
     * These feed showTrendUp and showTrendDown. Green or red fills the selected trend button and
     * the open-deal button, transparent clears the other button, and white or the dark-background
     * colour tints the icons.
     */
    @BindColor(R.color.colorHistoryGreen) protected int trendUpColor;
    @BindColor(R.color.colorHistoryRed) protected int trendDownColor;
    @BindColor(R.color.transparent) protected int trendDefaultColor;
    @BindColor(R.color.white) protected int trendSelectedIconColor;
    @BindColor(R.color.colorRightPanelIconDarkBackground) protected int trendUnselectedIconColor;

    /**
     * These are created in onCreateView only when getActivity() is non-null. Their views go into
     * the activity's panel container, not into this fragment's layout.
     */
    private MultiplierListView multiplierDropdown;
    private InvestmentListView investmentDropdown;
    private TpSlView tpSlPanel;
    private View tpSlPanelView;

    /**
     * Held only as a field set by newInstance, not in the arguments bundle. The presenter reads it
     * through getTradingPresenter in onTakeView and uses it to check whether deal creation is
     * blocked.
     */
    private TradingActivityPresenter tradingPresenter;

    /**
     * Use this instead of the constructor. The asset is stored under the key "asset" and read back
     * at the end of onCreateView to fill the multiplier list.
     */
    public static CfdDealsFragment newInstance(AssetCfd asset, TradingActivityPresenter tradingPresenter) {
        CfdDealsFragment fragment = new CfdDealsFragment();
        fragment.tradingPresenter = tradingPresenter;
        Bundle bundle = new Bundle();

        bundle.putSerializable("asset", asset);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_cfd, container, false);
        ButterKnife.bind(this, view);
        final  CfdDealsFragment fragment = this;
        TradingActivity tradingActivity = (TradingActivity) getActivity();
        if (tradingActivity != null) {
            // Inflated with the panel container as layout parent so its LayoutParams match, then
            // added explicitly on the following lines. onDestroyView removes it again, and each
            // onCreateView adds a fresh one.
            tpSlPanelView = getLayoutInflater().inflate(R.layout.view_tp_sl, tradingActivity.getPanelContainer(), false);
            tpSlPanel = new TpSlView(tpSlPanelView, getPresenter().getFormatter(), tradingActivity.getBaseContext());
            tradingActivity.getPanelContainer().addView(tpSlPanelView);

            // The listeners expect a Unit result, so each lambda delegates to this instance and
            // returns null.
            tpSlPanel.setOnCloseListener( () -> {
                fragment.closeTpSlPanel();
                return null;
            } );
            tpSlPanel.setOnSaveListener( () -> {
                fragment.saveTpSlValues();
                return null;
            } );
            // Only this layout's Context is used, to build both dropdowns; the dropdowns
            // themselves are handed the panel container.
            RelativeLayout dropDownLayout = tradingActivity.getRightPanelLayout();
            View multiplierPanel = getLayoutInflater().inflate(R.layout.view_right_panel_dropdown_list, tradingActivity.getPanelContainer(), false);
            multiplierDropdown = new MultiplierListView(dropDownLayout.getContext(), multiplierPanel, tradingActivity.getPanelContainer());
            multiplierDropdown.setOnItemSelectedListener( item -> {
                fragment.onMultiplierSelected(item);
                return null;
            });
            multiplierDropdown.setOnHeaderClickListener( () -> {
                fragment.toggleMultiplierPanel();
                return null;
            });

            View investmentPanel = getLayoutInflater().inflate(R.layout.view_investment_list, tradingActivity.getPanelContainer(), false);
            investmentDropdown = new InvestmentListView(dropDownLayout.getContext(), investmentPanel, tradingActivity.getPanelContainer());
            investmentDropdown.setOnItemSelectedListener( item -> {
                fragment.onInvestmentSelected(item);
                return null;
            });
            investmentDropdown.setOnHeaderClickListener( () -> {
                fragment.toggleInvestmentPanel();
                return null;
            });
            investmentDropdown.setOnHintListener( message -> {
                fragment.showHint(message);
                return null;
            });

            // Copies the dropdown's initial selection into the label, the TP/SL panel and the
            // presenter, so commission and TP/SL start from it. With no selection, the label keeps
            // its layout text.
            InvestmentListView.InvestmentItem selectedInvestment = investmentDropdown.getSelectedItem();
            if (selectedInvestment != null) {
                investmentValue.setText(selectedInvestment.getLabel());
                tpSlPanel.setInvestment(selectedInvestment.getAmount());
                getPresenter().setInvestment(selectedInvestment.getAmount());
            }
        }
        // Runs even when there is no activity; setMultipliers then returns early because
        // multiplierDropdown is still null.
        final AssetCfd asset = (AssetCfd)getArguments().getSerializable("asset");
        setMultipliers(asset == null ? null : asset.getMultipliers() );
        return view;
    }

    /**
     * Called from the TP/SL panel's close callback. It only clears the row highlight and the
     * activity's panel-open flag; it does not call tpSlPanel.setVisible.
     */
    private Unit closeTpSlPanel()
    {
        highlightPanel( tpSlLayout, false );
        return null;
    }

    /**
     * Copies the panel's edited values into the presenter, which stores them in TpSlSettings. The
     * tp/sl labels change only when TpSlSettings reports through the presenter's values-changed
     * listener.
     */
    private Unit saveTpSlValues()
    {
        getPresenter().setTpValue( tpSlPanel.getTakeProfit() );
        getPresenter().setSlValue( tpSlPanel.getStopLoss() );
        return null;
    }

    /**
     * Keeps the label and the presenter in step; the presenter passes the multiplier on to
     * AmountSource and TpSlSettings.
     */
    private Unit onMultiplierSelected( MultiplierListView.MultiplierItem item )
    {
        multiplierValue.setText( item.getLabel() );
        getPresenter().setMultiplier( item.getMultiplier() );
        return null;
    }

    /**
     * A click on the dropdown header toggles the list exactly as a tap on the multiplier row does.
     */
    private Unit toggleMultiplierPanel()
    {
        onShowMultiplier();
        return null;
    }

    /**
     * Unlike the multiplier, the amount also goes to the TP/SL panel.
     */
    private Unit onInvestmentSelected( InvestmentListView.InvestmentItem item )
    {
        investmentValue.setText( item.getLabel() );
        tpSlPanel.setInvestment( item.getAmount() );
        getPresenter().setInvestment( item.getAmount() );
        return null;
    }

    private Unit toggleInvestmentPanel()
    {
        onShowInvestment();
        return null;
    }

    /**
     * Passes 0 as showSnackbar's second argument and turns on multiline so long hints are not cut
     * to one line. A null builder is ignored.
     */
    private Unit showHint( String message ) {
        SnackbarBuilder snackbarBuilder = showSnackbar( message, 0 );
        if (snackbarBuilder != null) {
            snackbarBuilder.getContent().getMessage().setMultiline( true );
        }
        return null;
    }

    /**
     * The TP/SL panel sits in the activity's container, not in this fragment's view. It must be
     * hidden and removed here, or it would stay on screen after this view is gone, next to the one
     * the next onCreateView adds.
     */
    @Override
    public void onDestroyView() {
        if (tpSlPanel != null) {
            tpSlPanel.setVisible( false );
        }
        if (tpSlPanelView != null && tpSlPanelView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tpSlPanelView.getParent()).removeView( tpSlPanelView );
        }
        tpSlPanelView = null;
        investmentDropdown.destroy();
        super.onDestroyView();
    }

    /**
     * Stores the direction in the presenter's TrendState before recolouring, so onCreateDealClick
     * later reads the same choice.
     */
    @OnClick(R.id.trend_up_button)
    void onDirectionUpClick() {
        getPresenter().setTrend( true );
        showTrendUp();
    }

    @OnClick(R.id.trend_down_button)
    void onDirectionDownClick() {
        getPresenter().setTrend( false );
        showTrendDown();
    }

    /**
     * Uses the dropdowns' current selections, not the amounts stored in the presenter. Nothing
     * happens if either dropdown has no selection. Up maps to call and down to put.
     */
    @OnClick(R.id.open_deal)
    void onCreateDealClick() {
        InvestmentListView.InvestmentItem investment = investmentDropdown.getSelectedItem();
        MultiplierListView.MultiplierItem multiplier = multiplierDropdown.getSelectedItem();

        if (investment != null && multiplier != null) {
            getPresenter()
                    .createDeal(
                            getPresenter().isUpTrend() ? DealBase.Trend.call : DealBase.Trend.put,
                            investment.getAmount(), multiplier.getMultiplier() );
        }
    }

    /**
     * Flips the dropdown, then highlights the row to match its new open state.
     */
    @OnClick(R.id.multiplier_layout)
    void onShowMultiplier() {
        multiplierDropdown.setOpen( !multiplierDropdown.isOpen() );

        highlightPanel( multiplierLayout, multiplierDropdown.isOpen() );
    }

    @OnClick(R.id.investment_layout)
    void onShowInvestment() {
        investmentDropdown.setOpen( !investmentDropdown.isOpen() );
        highlightPanel( investmentLayout, investmentDropdown.isOpen() );
    }

    /**
     * Loads the stored TP/SL values into the panel only when opening, so the panel starts from
     * what the presenter last saved. Closing leaves the panel's fields untouched.
     */
    @OnClick(R.id.tp_sl_layout)
    void onShowTpSl() {
        boolean show = !tpSlPanel.isVisible();
        if (show)
        {
            tpSlPanel.setTakeProfit( getPresenter().getTpValue() );
            tpSlPanel.setStopLoss( getPresenter().getSlValue() );
        }
        tpSlPanel.setVisible( show );
        highlightPanel( tpSlLayout, tpSlPanel.isVisible() );
    }

    /**
     * Applies the shared side-panel effects. It tells TradingActivity whether a panel is open,
     * swaps the row between the opacity and plain backgrounds, and hides the soft keyboard from
     * the focused view.
     */
    private void highlightPanel( LinearLayout panel, boolean highlight )
    {
        TradingActivity tradingActivity = ((TradingActivity) getActivity());
        if ( tradingActivity != null )
        {
            tradingActivity.setPanelOpened( highlight );
        }
        panel.setBackground( highlight ? getResources().getDrawable( R.drawable.background_right_panel_with_opacity_item ) : getResources().getDrawable( R.drawable.background_right_panel_item ) );
        final View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)  {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    /**
     * Closes all three panels and restores the plain backgrounds directly, without highlightPanel,
     * so the activity's panel-open flag and the keyboard are left alone. The investment dropdown's
     * state is cleared before it closes.
     */
    public void resetPanels()
    {
        multiplierDropdown.setOpen( false );
        multiplierLayout.setBackground( getResources().getDrawable( R.drawable.background_right_panel_item ) );

        investmentDropdown.clearState();
        investmentDropdown.setOpen( false );
        investmentLayout.setBackground( getResources().getDrawable( R.drawable.background_right_panel_item ) );

        tpSlPanel.setVisible( false );
        tpSlLayout.setBackground( getResources().getDrawable( R.drawable.background_right_panel_item ) );
    }

    TradingActivityPresenter getTradingPresenter()
    {
        return tradingPresenter;
    }

    /**
     * Null-checked because the dropdown exists only if onCreateView had an activity to build it
     * in.
     */
    void dismissInvestmentList()
    {
        if ( investmentDropdown != null )
        {
            investmentDropdown.dismiss();
        }
    }

    /**
     * Called by the presenter's logout receiver.
     */
    void resetInvestment()
    {
        investmentDropdown.resetSelection();
    }

    /**
     * Null or empty lists are ignored, so the null sent by the presenter on asset removal keeps
     * the current list. Otherwise the dropdown is rebuilt, and any selected item is mirrored to
     * the label and the presenter. For example, [1, 5, 10] replaces the old list, and whichever
     * item the dropdown selects becomes the active multiplier.
     */
    public void setMultipliers( List<Integer> multipliers )
    {
        if ( multiplierDropdown == null || multipliers == null || multipliers.isEmpty() ) {
            return;
        }
        multiplierDropdown.clear();
        multiplierDropdown.setMultipliers( multipliers );
        if ( multiplierValue != null && multiplierDropdown.getSelectedItem() != null )
        {
            multiplierValue.setText( multiplierDropdown.getSelectedItem().getLabel() );
            getPresenter().setMultiplier( multiplierDropdown.getSelectedItem().getMultiplier() );
        }
    }

    /**
     * With up selected, the up button shows a white icon on green, the down button a dimmed icon
     * on transparent, and open-deal is tinted green.
     */
    protected void showTrendUp() {
        setUpButtonColors(trendSelectedIconColor, trendUpColor);
        setDownButtonColors(trendUnselectedIconColor, trendDefaultColor);
        setOpenDealColor(trendUpColor);
    }

    protected void showTrendDown() {
        setUpButtonColors(trendUnselectedIconColor, trendDefaultColor);
        setDownButtonColors(trendSelectedIconColor, trendDownColor);
        setOpenDealColor(trendDownColor);
    }

    /**
     * Despite the parameter names, the first argument tints the icon and the second the
     * background. SRC_ATOP paints the colour only over the background's opaque pixels, so the
     * drawable's shape is kept.
     */
    private void setUpButtonColors(int unselectedIconColor, int trendDefaultColor) {
        trendUpButton.setColorFilter(unselectedIconColor);
        trendUpButton.getBackground().setColorFilter(trendDefaultColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void setDownButtonColors(int unselectedIconColor, int trendDefaultColor) {
        trendDownButton.setColorFilter(unselectedIconColor);
        trendDownButton.getBackground().setColorFilter(trendDefaultColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void setOpenDealColor(int color) {
        openDealButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The text is built here, but it is set through commissionLabel.post, so the change runs on
     * the UI thread whichever thread calls this.
     */
    void setCommission( String commissionInPercent, String ofValue )
    {
        final String commissionText = getString( R.string.commission_x_of_y, commissionInPercent, ofValue );
        final  CfdDealsFragment fragment = this;
        commissionLabel.post( () -> {
            fragment.updateCommissionLabel( commissionText );
        });
    }

    private void updateCommissionLabel( String commissionText )
    {
        commissionLabel.setText( commissionText );
    }

    /**
     * Take profit gets a plus sign and stop loss the Unicode minus sign (U+2212) from
     * TpSlView.SignFormatter.
     */
    void setTpSlValues( Integer tpValue, Integer slValue )
    {
        takeProfitTextView.setText(
                TpSlView.SignFormatter.format( tpValue, '+' ) );
        stopLossTextView.setText(
                TpSlView.SignFormatter.format( slValue, '\u2212' ) );
    }
}
