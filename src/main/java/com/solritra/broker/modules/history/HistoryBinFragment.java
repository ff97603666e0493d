/*
 * Shows the Bin deal history list. The presenter named in the annotation supplies deals through
 * setDeals. Each deal is cast to DealBin and passed to a HistoryBinAdapter, and that adapter is
 * rebuilt whenever the money-format settings change.
 */
package com.solritra.broker.modules.history;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.helpers.MoneyFormatter;
import nucleus.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(HistoryBinFragmentPresenter.class)
public class HistoryBinFragment extends HistoryFragmentBase<HistoryBinFragmentPresenter> {

    private HistoryBinAdapter adapter;

    @Override
    public void onSettingsChanged(MoneyFormatter moneyFormatter) {
        // A new adapter is built on each settings change, so the formatter and the presenter's
        // bin-mode flag are fixed at this point.
        adapter = new HistoryBinAdapter(getContext(), moneyFormatter, getPresenter().isBinMode());
        setAdapter(adapter);
    }

    @Override
    public <T extends DealBase> void setDeals(List<? extends T> deals) {

        // Every element must be a DealBin, or the cast throws ClassCastException.
        // onSettingsChanged must have run first, since adapter starts out null.
        List<DealBin> binDeals = new ArrayList<>();
        for (int i = 0; i < deals.size(); i++) {
            binDeals.add((DealBin) deals.get(i));
        }

        adapter.setDeals(binDeals);
    }

    @Override
    public void refreshContent() {
        adapter.refresh();
    }
}
