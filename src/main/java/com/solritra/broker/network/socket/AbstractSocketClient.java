/*
 * Base for socket clients: subclasses supply connect, disconnect and listener registration, and
 * the private active flag is changed only through the final accessors.
 */
package com.solritra.broker.network.socket;

public abstract class AbstractSocketClient {

  private boolean active;

  public final void setActive(boolean active) {
    this.active = active;
  }

  public final boolean isActive() {
    return active;
  }

  public abstract void connect();

  public abstract void addListener(ConnectionListener listener);

  public abstract void disconnect();

}
