/*
 * Shows one deal result row. The row has an income text and a title that is either free text or a
 * plural trade count. Its text colors are chosen by whether the deal was won or lost.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.tournaments.R;

public class PopupHolderDeals extends BaseViewHolder {

    @BindView(R.id.dealIncome)
    protected TextView income;

    @BindView(R.id.dealTitle)
    protected TextView title;

    @BindColor(R.color.colorBrandYellow)
    protected int winIncomeColor;

    @BindColor(R.color.colorWhiteShell)
    protected int winTitleColor;

    /**
     * The losing income uses the same colorWhiteShell resource as the winning title. Win and loss
     * therefore differ only by the yellow income and the gray title.
     */
    @BindColor(R.color.colorWhiteShell)
    protected int loseIncomeColor;

    @BindColor(R.color.colorGrayLight)
    protected int loseTitleColor;

    private Context context;

    public PopupHolderDeals(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void setIncome(String income) {
        this.income.setText(income);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * getQuantityString picks the plural form that matches count and formats count into it; in
     * English, count 1 selects the "one" form. setTitle and setTradesCount both write title, so
     * whichever runs last wins.
     */
    public void setTradesCount(int count) {
        String trades = context.getResources().getQuantityString(R.plurals.trades, count, count);
        title.setText(trades);
    }

    /**
     * Changes only text colors, not the texts, which must be set through the other setters. Each
     * branch sets both views, so switching between win and loss leaves no stale color.
     */
    public void setResult(boolean isWin) {
        if (isWin) {
            applyWinColors();
        } else {
            applyLoseColors();
        }
    }

    private void applyWinColors() {
        income.setTextColor(winIncomeColor);
        title.setTextColor(winTitleColor);
    }

    private void applyLoseColors() {
        income.setTextColor(loseIncomeColor);
        title.setTextColor(loseTitleColor);
    }
}
