package com.solritra.broker.modules.statuses.description.card;

import com.solritra.broker.data.types.Status;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each emitted status to a card view object, or the empty one when the status is unknown.
 */
public final class StatusCardCollector implements FlowCollector {
  final FlowCollector $flowCollector;
  final CardStatusUseCase.CardStatusFlow this$0;

  public StatusCardCollector(
      FlowCollector flowCollector,
      CardStatusUseCase.CardStatusFlow this$0
  ) {
    this.$flowCollector = flowCollector;
    this.this$0 = this$0;
  }

  @Override
  public Object emit(Object value, Continuation $completion) {
    Status p = (Status) value;
    // Looks up the status after the emitted one in the repository; null means unknown.
    Status nextStatus = CardStatusUseCase.getStatusesRepository(this$0.this$0).findNextStatus(p.getName());
    CardStatusVO vo;

    if (nextStatus != null) {
      // The amount left is keyed by the next status's name, not the emitted value's name.
      long nextStatusThreshold = CardStatusUseCase.getStatusesRepository(this$0.this$0).getAmountToNextStatus(nextStatus.getName());
      // The mapper receives both names plus that amount.
      vo = CardStatusUseCase.getCardStatusMapper(this$0.this$0).mapStatus(p.getName(), nextStatus.getName(), nextStatusThreshold);
    } else {
      // An unknown status still emits the shared empty object, so downstream always gets a value.
      vo = CardStatusVO.Companion.getEmpty();
    }

    return $flowCollector.emit(vo, $completion);
  }
}
