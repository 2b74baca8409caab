/*
 * Lets an item announce itself to the watcher by passing a service string.
 */
package org.freedesktop;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;

/**
 * The watcher that items register with
 */
@DBusInterfaceName("org.kde.StatusNotifierWatcher")
public interface IStatusNotifierWatcher extends DBusInterface {

    void RegisterStatusNotifierItem(String service);
}
