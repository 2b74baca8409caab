package org.freedesktop;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;

/**
 * The org.kde.StatusNotifierItem interface that a tray calls
 */
@DBusInterfaceName("org.kde.StatusNotifierItem")
public interface IStatusNotifierItem extends DBusInterface {

    /**
     * The categories of the StatusNotifierItem specification
     */
    enum Category {
        ApplicationStatus, Communications, SystemServices, Hardware;

        private static int counter;
        private static int state;

        public static int getCounter() {
            return counter;
        }

        public static void setCounter(int counter) {
            Category.counter = counter;
        }

        public static int getState() {
            return state;
        }
    }

    /**
     * Called by the tray on a click on the icon, at screen position x, y
     */
    void Activate(int x, int y);
}
