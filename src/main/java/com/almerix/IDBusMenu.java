/*
 * Declares the menu methods a host calls remotely, with Pair carrying the two out values of
 * GetLayout.
 */
package com.almerix;

import java.util.List;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Tuple;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;

/**
 * The com.canonical.dbusmenu interface that a menu host calls
 */
@DBusInterfaceName("com.canonical.dbusmenu")
public interface IDBusMenu extends DBusInterface {

    /**
     * Two return values
     */
    final class Pair<A, B> extends Tuple {
        /**
         * The positions fix the order on the wire, so first goes before second and GetLayout
         * yields the revision and then the layout.
         */
        @Position(0)
        public final A first;
        @Position(1)
        public final B second;

        public Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Returns a revision number together with the tree rooted at parentId.
     */
    Pair<UInt32, Layout> GetLayout(int parentId, int recursionDepth, List<String> propertyNames);

    List<UpdatedProperties> GetGroupProperties(List<Integer> ids, List<String> propertyNames);

    void Event(int id, String eventId, Variant<?> data, UInt32 timestamp);

    boolean AboutToShow(int id);
}
