package com.solritra.broker.modules.profile.transactions;

import com.solritra.broker.data.types.Transaction;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.ui.DateFormatter;

import java.util.List;

/**
 * Contract for the transactions screen. Each method is a separate display state or message that
 * the implementation renders.
 */
public interface TransactionsView
{
  void showTransactions(List<Transaction> paramList);
  
  void showEmptyState();
  
  void showError(String paramString);
  
  void showDetails(CurrencyFormatter paramCurrencyFormatter, DateFormatter paramDateFormatter);
  
  void showMessage(String paramString);
}
