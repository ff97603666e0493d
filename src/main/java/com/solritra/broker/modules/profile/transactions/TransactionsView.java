/*
 * Declares what a transactions screen must be able to display: a list of transactions, a progress
 * state, year and month labels, and details drawn with the given formatters.
 */
package com.solritra.broker.modules.profile.transactions;

import com.solritra.broker.data.types.Transaction;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.ui.DateFormatter;

import java.util.List;

public interface TransactionsView
{
  void showTransactions(List<Transaction> transactions);
  
  void showProgress();
  
  void showYear(String year);
  
  /**
   * The formatters are passed in by the caller rather than owned by the view.
   */
  void showDetails(CurrencyFormatter moneyFormatter, DateFormatter dateFormatter);
  
  void showMonth(String month);
}
