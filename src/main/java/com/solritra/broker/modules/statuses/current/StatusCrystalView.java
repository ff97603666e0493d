/*
 * View contract for showing one status object or a loading state.
 */
package com.solritra.broker.modules.statuses.current;

public interface StatusCrystalView {
  void showStatus(StatusVO statusVO);

  void showLoading();
}
