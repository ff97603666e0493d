/*
 * Converts each incoming Status into a ProgressStatus by looking its name up in the statuses
 * repository, reading that status's progress, and mapping the name and progress together.
 */
package com.solritra.broker.modules.statuses.description.progress;

import com.solritra.broker.data.types.Status;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each emitted status to its progress, or the empty one when the status is unknown.
 */
public final class StatusProgressCollector implements FlowCollector {
  final FlowCollector $flowCollector;
  final ProgressStatusesUseCase.StatusesFlow this$0;

  public StatusProgressCollector(
      FlowCollector flowCollector,
      ProgressStatusesUseCase.StatusesFlow this$0
  ) {
    this.$flowCollector = flowCollector;
    this.this$0 = this$0;
  }

  @Override
  public Object emit(Object value, Continuation $completion) {
    String statusName = ((Status) value).getName();
    // A null lookup selects the empty ProgressStatus, and progress is never read for it.
    Status currentStatus = ProgressStatusesUseCase.getStatusesRepository(this$0.this$0).getStatus(statusName);
    ProgressStatus status;

    if (currentStatus != null) {
      int progress = ProgressStatusesUseCase.getStatusesRepository(this$0.this$0).getProgress(currentStatus.getName());
      // The mapper gets the emitted name, while the progress was read using the repository
      // status's name.
      status = ProgressStatusesUseCase.getProgressStatusMapper(this$0.this$0).map(statusName, progress);
    } else {
      status = ProgressStatus.Companion.getEmpty();
    }

    return $flowCollector.emit(status, $completion);
  }
}
