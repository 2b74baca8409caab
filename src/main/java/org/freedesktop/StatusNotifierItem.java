/*
 * Publishes a status notifier item and its menu on D-Bus. The constructor first builds the item
 * implementation and then the DBusMenu for the given menu entries, and the item is kept for later
 * listener registration. The nested MenuItem pairs a label with its click listener and holds a
 * static markers array, which Pixmap may replace.
 */
package org.freedesktop;

import com.almerix.DBusMenu;

import java.util.List;

import org.freedesktop.dbus.exceptions.DBusException;

/**
 * Status Notifier Item implementation
 */
public class StatusNotifierItem {
    /**
     * Set only by the constructor and cleared when that constructor fails.
     */
    private StatusNotifierItemImpl impl;

    public static class MenuItem {
        private String text;
        private StatusNotifierItemMenuItemListener listener;
        /**
         * Shared by all menu items; it stays null until setMarkers is called.
         */
        private static String[] markers;

        static {
            if (getMarkers() != null) {
                setMarkers(new String[3]);
            }
        }

        public MenuItem(String text, StatusNotifierItemMenuItemListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public String getText() {
            return text;
        }

        public StatusNotifierItemMenuItemListener getListener() {
            return listener;
        }

        public static void setMarkers(String[] markers) {
            MenuItem.markers = markers;
        }

        public static String[] getMarkers() {
            return markers;
        }
    }

    /**
     * Creates a new status notifier item and its menu
     */
    public StatusNotifierItem(String connectionString, String objectPath, IStatusNotifierItem.Category category, List<Pixmap> pixmap, List<MenuItem> menu) throws DBusException {
        // The item is created before the menu. If either throws DBusException, impl is cleared and
        // the exception is rethrown, so no instance reaches the caller.
        try {
            // status notifier item
            impl = new StatusNotifierItemImpl(connectionString, objectPath, category, pixmap);
            // menu
            new DBusMenu(connectionString, menu);
        } catch (DBusException e) {
            impl = null;
            throw e;
        }
        // The Category counter rises only when markers are non-null, for example after a Pixmap
        // was built while the Category state was 0.
        if (MenuItem.getMarkers() != null) {
            IStatusNotifierItem.Category.setCounter(IStatusNotifierItem.Category.getCounter() + 1);
        }
    }

    public void addActivateListener(StatusNotifierListener listener) {
        // Without an implementation the listener is silently dropped.
        if (impl != null) {
            impl.addActivateListener(listener);
        }
    }

}
