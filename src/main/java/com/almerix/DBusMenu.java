/*
 * Serves a flat menu over D-Bus by mapping ids to list positions: id 0 is the root and id n is
 * element n-1. The constructor exports the object at the fixed path that StatusNotifierItemImpl's
 * Menu property names, so a tray reaches it through the item. GetLayout and GetGroupProperties
 * build their maps through properties, and Event turns a click back into the matching entry's
 * listener.
 */
package com.almerix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.freedesktop.StatusNotifierItem;
import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;

/**
 * The menu of a status notifier item: the root (id 0) and one entry per menu item (ids from 1)
 */
public class DBusMenu implements IDBusMenu {
    public static final String OBJECT_PATH = "/MenuBar";

    private final List<StatusNotifierItem.MenuItem> menu;

    public DBusMenu(String connectionString, List<StatusNotifierItem.MenuItem> menu) throws DBusException {
        this.menu = menu;
        DBusConnection.getConnection(connectionString).exportObject(OBJECT_PATH, this);
    }

    /**
     * The root gets only children-display. Any other id must lie between 1 and the list size, or
     * List.get throws IndexOutOfBoundsException.
     */
    private Map<String, Variant<?>> properties(int id) {
        Map<String, Variant<?>> properties = new HashMap<String, Variant<?>>();
        if (id == 0) {
            properties.put("children-display", new Variant<String>("submenu"));
        } else {
            properties.put("label", new Variant<String>(menu.get(id - 1).getText()));
        }
        return properties;
    }

    @Override
    public Pair<UInt32, Layout> GetLayout(int parentId, int recursionDepth, List<String> propertyNames) {
        List<Variant<?>> children = new ArrayList<Variant<?>>();
        // Only the root has children. For parentId 2 the loop never runs, and the result is entry
        // 2 with an empty child list. recursionDepth and propertyNames are not consulted.
        for (int id = 1; parentId == 0 && id <= menu.size(); id++) {
            children.add(new Variant<Layout>(new Layout(id, properties(id), new ArrayList<Variant<?>>())));
        }
        return new Pair<UInt32, Layout>(new UInt32(1), new Layout(parentId, properties(parentId), children));
    }

    @Override
    public List<UpdatedProperties> GetGroupProperties(List<Integer> ids, List<String> propertyNames) {
        List<UpdatedProperties> result = new ArrayList<UpdatedProperties>();
        for (int id : ids) {
            result.add(new UpdatedProperties(id, properties(id)));
        }
        return result;
    }

    @Override
    public void Event(int id, String eventId, Variant<?> data, UInt32 timestamp) {
        if ("clicked".equals(eventId)) {
            // With id 2, this runs the listener of menu.get(1). Any other eventId is ignored.
            menu.get(id - 1).getListener().clicked();
        }
    }

    @Override
    public boolean AboutToShow(int id) {
        return false;
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public String getObjectPath() {
        return OBJECT_PATH;
    }
}
