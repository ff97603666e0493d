/*
 * View contract that can hide itself and display a list of account value objects.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation;

import java.util.List;

public interface AccountsView {

    void hide();

    void setAccounts(List<AccountVO> accounts);
}
