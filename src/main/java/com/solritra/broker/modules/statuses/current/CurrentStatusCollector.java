/*
 * Sits in a status flow: it casts each incoming value to Status and builds a new object from the
 * status name through CurrentStatusesUseCase.buildStatusOf.
 */
package com.solritra.broker.modules.statuses.current;

import com.solritra.broker.data.types.Status;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each emitted status to its view object and passes it downstream.
 */
public final class CurrentStatusCollector implements FlowCollector {
  /**
   * $flowCollector is the downstream collector; this$0 is the enclosing flow, whose own this$0 is
   * the use case passed to buildStatusOf.
   */
  final FlowCollector $flowCollector;
  final CurrentStatusesUseCase.CurrentStatusesFlow this$0;

  public CurrentStatusCollector(
      FlowCollector flowCollector,
      CurrentStatusesUseCase.CurrentStatusesFlow this$0
  ) {
    this.$flowCollector = flowCollector;
    this.this$0 = this$0;
  }

  @Override
  public Object emit(Object value, Continuation $completion) {
    // A value that is not a Status throws ClassCastException before anything is emitted.
    Status p = (Status) value;
    // Returns the downstream emit's result, passing $completion through so suspension carries on
    // downstream.
    return $flowCollector.emit(CurrentStatusesUseCase.buildStatusOf(this$0.this$0, p.getName()), $completion);
  }
}
