package org.freedesktop;

/**
 * Listens for the choice of a menu entry
 */
public interface StatusNotifierItemMenuItemListener {

    void clicked();
}
