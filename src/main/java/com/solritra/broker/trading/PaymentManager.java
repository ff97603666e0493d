/*
 * Relays payment events from the socket to registered listeners, and sends a fallback rejection
 * when no payment arrives in time. A "payment" message sets the success flag shared through
 * SucceedPreferences and is forwarded to listeners. A timeout task scheduled by
 * startPaymentTimeout later checks that flag on the UI thread. It either sends a
 * REJECTED_WITH_NO_AMOUNT event or clears the flag for the next attempt.
 */
package com.solritra.broker.trading;

import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener;
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentManager {
  private final List<PaymentListener> paymentListeners = new CopyOnWriteArrayList<>();
  private SucceedPreferences balanceStore;
  /**
   * The true argument makes this a daemon timer, so pending timeouts do not keep the process
   * alive, and its one thread runs the queued tasks one after another.
   */
  private final Timer paymentTimer = new Timer(true);
  private final ActionListener paymentSocketListener = new ActionListener<PaymentWebServiceData>("payment", TopicType.BIN) {
    @Override
    public void onAction(PaymentWebServiceData data) {
      // The flag is set even when data is null, so a pending timeout still treats the payment as
      // done.
      balanceStore.setSucceed(true);
      if (data != null) {
        for (PaymentListener listener : paymentListeners) {
          listener.onPayment(data);
        }
      }
    }
  };

  PaymentManager(PhoenixService socket, SucceedPreferences balanceStore) {
    this.balanceStore = balanceStore;
    socket.registerListener(paymentSocketListener);
  }

  public void addPaymentListener(PaymentListener listener) {
    // This contains check is what keeps duplicates out, since the list itself accepts them.
    if (!paymentListeners.contains(listener)) {
      paymentListeners.add(listener);
    }
  }

  public void removePaymentListener(PaymentListener listener) {
    paymentListeners.remove(listener);
  }

  /**
   * After 10000 ms, listeners receive a synthetic REJECTED_WITH_NO_AMOUNT event unless a payment
   * event arrived first. Each call schedules a new timeout on a shared Timer.
   */
  public void startPaymentTimeout() {
    paymentTimer.schedule(new PaymentTimeoutTask(), 10000L);
  }

  public interface PaymentListener {
    void onPayment(PaymentWebServiceData data);
  }

  private class PaymentTimeoutTask extends TimerTask {

    @Override
    public void run() {
      UiThread.post(() -> {
        if (!balanceStore.isSucceed()) {
          PaymentWebServiceData data = new PaymentWebServiceData();
          data.status = PaymentWebServiceData.Status.REJECTED_WITH_NO_AMOUNT;
          for (PaymentListener listener : paymentListeners) {
            listener.onPayment(data);
          }
        } else {
          // Clearing the flag here means the next startPaymentTimeout starts from an unpaid state.
          balanceStore.setSucceed(false);
        }
      });
    }
  }
}
