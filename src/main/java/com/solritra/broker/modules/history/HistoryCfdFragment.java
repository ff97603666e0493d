/*
 * Shows the CFD deal history list. The presenter named in the annotation supplies deals through
 * setDeals. Each deal is cast to DealCfd and handed to a HistoryCfdAdapter, which is rebuilt
 * whenever the money-format settings change.
 */
package com.solritra.broker.modules.history;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.helpers.MoneyFormatter;
import nucleus.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(HistoryCfdFragmentPresenter.class)
public class HistoryCfdFragment extends HistoryFragmentBase<HistoryCfdFragmentPresenter>  {

    private HistoryCfdAdapter adapter;

    @Override
    public void onSettingsChanged(MoneyFormatter moneyFormatter) {
        // Replaced on every settings change, so the adapter always uses the most recent formatter.
        adapter = new HistoryCfdAdapter(getContext(), moneyFormatter);
        setAdapter(adapter);
    }

    @Override
    public <T extends DealBase> void setDeals(List<? extends T> deals) {

        // Every element must be a DealCfd, or the cast throws ClassCastException.
        // onSettingsChanged must run before this, since adapter starts null.
        List<DealCfd> cfdDeals = new ArrayList<>();
        for (int i = 0; i < deals.size(); i++) {
            cfdDeals.add((DealCfd) deals.get(i));
        }

        adapter.setDeals(cfdDeals);
    }

    @Override
    public void refreshContent() {
        adapter.refresh();
    }
}
