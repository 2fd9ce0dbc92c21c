/*
 * Callbacks an adapter implements to hear the load, play, click, reward and close of its own
 * instance. Errors arrive as two strings: an error code and a message.
 */
package com.torvolia.network.ironsource;

/**
 * An adapter's side of the rewarded video events that IronsourceTUInitManager hands on for its
 * instance id.
 */
public interface IronsourceTUEventListener {
    void notifyLoaded();

    void notifyLoadFail(String adError, String errorMsg);

    void notifyPlayStart();

    void notifyPlayEnd();

    void notifyPlayFail(String error, String errorMsg);

    void notifyClick();

    void notifyReward();

    void notifyClose();
}
