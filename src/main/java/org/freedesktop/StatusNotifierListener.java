package org.freedesktop;

/**
 * Listens for the activation of a status notifier item
 */
public interface StatusNotifierListener {

    void activate(int x, int y);
}
