package com.solritra.broker.network.socket;

import com.solritra.broker.data.types.Error;

import java.util.List;

/**
 * Basic interface for notifying external entities of receiving new data from subscriptions.
 */
public interface DataListener<T> {
  /**
   * Notifies that server successfully subscribed us to new type of data.
   *
   * @param type type of data (and respective topic) we successfully subscribed to
   */
  void onSubscribed(String type);

  /**
   * Notifies of new data.
   *
   * @param data event data
   */
  void onData(T data);

  /**
   * Receives the errors of a response the server marked unsuccessful, passed on through ERROR
   * events.
   */
  void onErrors(List<Error> errors);
}
