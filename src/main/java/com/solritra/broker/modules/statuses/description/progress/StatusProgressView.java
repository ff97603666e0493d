/*
 * View contract that receives one progress status to display.
 */
package com.solritra.broker.modules.statuses.description.progress;

public interface StatusProgressView {
  void setStatus(ProgressStatus status);
}
