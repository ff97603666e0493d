package com.solritra.broker.trading;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the last result of a request and hands it to the listeners: the registered ones get every
 * new result, the enqueued ones only the next result (or the held one at once).
 */
public abstract class CachedResult<ResultType, Listener> {

  private final Type resultType;
  private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
  private final Set<Listener> pending = new CopyOnWriteArraySet<>();
  protected volatile ResultType result;

  protected CachedResult(Type resultType) {
    this.resultType = resultType;
  }

  public Type getResultType() {
    return resultType;
  }

  /**
   * Null until a result has been set.
   */
  protected ResultType getResult() {
    return result;
  }

  /**
   * Keeps the result and notifies every registered listener, then the enqueued ones once.
   */
  protected void setResult(ResultType result, Object... args) {
    this.result = result;
    for (Listener listener : listeners) {
      notifyListener(listener, args);
    }
    for (Listener listener : pending) {
      if (pending.remove(listener)) {
        notifyListener(listener, args);
      }
    }
  }

  protected Set<Listener> getListeners() {
    return listeners;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
    pending.remove(listener);
  }

  /**
   * The listener gets the held result at once, or else the next one only.
   */
  public void enqueue(Listener listener) {
    if (result != null) {
      notifyListener(listener);
    } else {
      pending.add(listener);
      if (result != null && pending.remove(listener)) {
        notifyListener(listener);
      }
    }
  }

  protected abstract void notifyListener(Listener listener, Object... args);
}
