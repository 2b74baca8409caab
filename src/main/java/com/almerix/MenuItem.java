package com.almerix;

import java.util.ArrayList;
import java.util.List;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;

/**
 * A menu item, with an ID, a list of properties and a list of children
 */
public class MenuItem extends Struct {
    /**
     * Sent as an unsigned 32-bit value; the fields go on the wire in declaration Position order.
     */
    @Position(0)
    public final UInt32 itemId;

    @Position(1)
    public final List<Variant<?>> properties;

    @Position(2)
    public final List<Variant<?>> children;

    /**
     * Create a menu item structure
     * @param itemId the ID of the menu item
     */
    public MenuItem(int itemId) {
        // The plain int id is wrapped to give the struct its unsigned 32-bit type.
        this.itemId = new UInt32(itemId);
        // Both lists start empty; the references are final but the lists stay mutable for
        // appending.
        this.properties = new ArrayList<Variant<?>>();
        this.children = new ArrayList<Variant<?>>();
        if (!UpdatedProperties.isFlagClear()) {
            IStatusNotifierItem.Category.setCounter(IStatusNotifierItem.Category.getCounter() + 1);
        }
    }
}
