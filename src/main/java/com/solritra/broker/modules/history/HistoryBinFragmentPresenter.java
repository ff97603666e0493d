/*
 * Gets Bin deal history to the attached view in two ways. A DealsCallback stays registered with
 * the DealRequestService while a view is attached, and one-shot response callbacks are passed to
 * each request. The account's bin mode, read from AccountTypeManager on every call, picks which
 * request and refresh methods run. Deals from either path reach the view, and error responses
 * reach showErrors. Network failures are shown only outside bin mode.
 */
package com.solritra.broker.modules.history;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.AccountTypeManager;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.data.rest.api.response.DealsResponseBin;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.DealsBin;
import com.solritra.broker.network.callbacks.DealsResponseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class HistoryBinFragmentPresenter extends HistoryFragmentPresenterBase {

    protected AccountTypeManager accountSettings;

    /**
     * Used from onAttachView onward, so injectDependencies must have set it before then.
     */
    protected DealRequestService dealsRepository;

    /**
     * Of the pushed events, only onDealsLoaded changes anything; the others do nothing.
     */
    private final DealRequestService.DealsCallback<DealBin> binDealsCallback = new DealRequestService.DealsCallback<DealBin>() {
        @Override
        public void onDealClosed(DealBin d) {

        }

        @Override
        public void onDealOpened(DealBin d) {

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onDealsLoaded(String userId, List<DealBin> deals) {
            // getView() returns null after the view detaches, so a load that arrives then is
            // dropped.
            HistoryBinFragment view = (HistoryBinFragment) getView();
            if (view != null) {
                view.updateDeals(deals);
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onDealsUpdated(List<DealBin> deals) {

        }

        @Override
        public void onProfitTradesChanged(int profitTrades) {

        }
    };

    /**
     * Outside bin mode, network failures go to showError and error responses go to showErrors.
     */
    private DealsResponseCallback<DealsResponseBin> binDealsResponseCallback = new DealsResponseCallback<DealsResponseBin>() {
        @Override
        public void onFailure(Call<DealsResponseBin> call, Throwable t) {
            showError(t);
        }

        @Override
        public void onSuccess(Call<DealsResponseBin> call, Response<DealsResponseBin> response) {
            showDeals(((DealsBin) response.body().data).deals);
        }

        @Override
        public void onError(Call<DealsResponseBin> call, Response<DealsResponseBin> response, int errorResult) {
            showErrors(response.body().errors);
        }
    };

    /**
     * In bin mode, a network failure is not reported, but error responses still reach showErrors
     * and deals still reach showDeals.
     */
    private DealsResponseCallback<DealsResponseBin> binDealsQuietCallback = new DealsResponseCallback<DealsResponseBin>() {
        @Override
        public void onFailure(Call<DealsResponseBin> call, Throwable t) {

        }

        @Override
        public void onSuccess(Call<DealsResponseBin> call, Response<DealsResponseBin> response) {
            showDeals(((DealsBin) response.body().data).deals);
        }

        @Override
        public void onError(Call<DealsResponseBin> call, Response<DealsResponseBin> response, int errorResult) {
            showErrors(response.body().errors);
        }
    };

    @Override
    protected void injectDependencies(Bundle savedState) {
        MainApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onAttachView(HistoryFragmentBase<?> historyFragment) {
        // Registered here and removed in onDetachView, so the service holds this callback only
        // while a view is attached.
        dealsRepository.addBinDealsCallback(binDealsCallback, "nonric");
        super.onAttachView(historyFragment);
    }

    @Override
    protected void onDetachView() {
        dealsRepository.removeBinDealsCallback(binDealsCallback);
        super.onDetachView();
    }

    @Override
    public void loadDeals() {
        // For example, when isBinMode() returns true, the quiet callback is used, and a dropped
        // connection leaves the screen unchanged.
        if (isBinMode()) {
            dealsRepository.requestBinModeDeals(binDealsQuietCallback);
        } else {
            dealsRepository.requestBinDeals(binDealsResponseCallback);
        }
    }

    @Override
    public void refreshDeals() {
        // Branches on the same flag as loadDeals, so a refresh targets the same deal source that
        // was loaded.
        if (isBinMode()) {
            dealsRepository.refreshBinModeDeals();
        } else {
            dealsRepository.refreshBinDeals();
        }
    }

    /**
     * Reads the setting again on every call. The fragment calls this when it builds its adapter.
     */
    public boolean isBinMode()  {
        return accountSettings.isBinMode();
    }
}
