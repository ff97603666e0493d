/*
 * Gets CFD deal history to the attached view. A DealsCallback is registered with the
 * DealRequestService while a view is attached, and pushed loads go to the view. loadDeals also
 * asks the service directly, and its response callback sends deals to showDeals and failures to
 * showError or showErrors. Unlike the Bin presenter, it does not branch on an account mode.
 */
package com.solritra.broker.modules.history;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.managers.deals.DealRequestService;
import com.solritra.broker.data.rest.api.response.DealsResponseCfd;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.data.types.DealsCfd;
import com.solritra.broker.network.callbacks.DealsResponseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class HistoryCfdFragmentPresenter extends HistoryFragmentPresenterBase {

    /**
     * Used from onAttachView onward, so injectDependencies must have set it before then.
     */
    DealRequestService dealsRepository;

    /**
     * Of the pushed events, only onDealsLoaded changes anything; the others do nothing.
     */
    private final DealRequestService.DealsCallback<DealCfd> cfdDealsCallback = new DealRequestService.DealsCallback<DealCfd>() {
        @Override
        public void onDealClosed(DealCfd d) {

        }

        @Override
        public void onDealOpened(DealCfd d) {

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onProfitTradesChanged(int profitTrades) {

        }

        @Override
        public void onDealsLoaded(String userId, List<DealCfd> deals) {
            // getView() returns null after the view detaches, so a load that arrives then is
            // dropped.
            HistoryCfdFragment view = (HistoryCfdFragment) getView();
            if (view != null) {
                view.updateDeals(deals);
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onDealsUpdated(List<DealCfd> deals) {

        }
    };

    /**
     * Reports both network failures (showError) and error responses (showErrors); a successful
     * body's data is read as DealsCfd.
     */
    private DealsResponseCallback<DealsResponseCfd> cfdDealsResponseCallback = new DealsResponseCallback<DealsResponseCfd>() {
        @Override
        public void onFailure(Call<DealsResponseCfd> call, Throwable t) {
            showError(t);
        }

        @Override
        public void onSuccess(Call<DealsResponseCfd> call, Response<DealsResponseCfd> response) {
            showDeals(((DealsCfd) response.body().data).deals);
        }

        @Override
        public void onError(Call<DealsResponseCfd> call, Response<DealsResponseCfd> response, int errorResult) {
            showErrors(response.body().errors);
        }
    };

    @Override
    protected void injectDependencies(Bundle savedState) {
        MainApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onAttachView(HistoryFragmentBase<?> historyFragment) {
        // Added before the base attach and removed in onDetachView, so the service holds the
        // callback only while a view is attached.
        dealsRepository.addCfdDealsCallback(cfdDealsCallback, "nonric");
        super.onAttachView(historyFragment);
    }

    @Override
    public void loadDeals() {
        dealsRepository.requestCfdDeals(cfdDealsResponseCallback);
    }

    @Override
    protected void onDetachView() {
        dealsRepository.removeCfdDealsCallback(cfdDealsCallback);
        super.onDetachView();
    }

    @Override
    public void refreshDeals() {
        // Unlike loadDeals, no callback is passed, so refreshed deals come back through
        // cfdDealsCallback.
        dealsRepository.refreshCfdDeals();
    }
}
