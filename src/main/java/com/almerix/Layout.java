/*
 * Holds a D-Bus menu layout as a revision, a property map and a list of child variants. On
 * construction it may write the shared flag in UpdatedProperties.
 */
package com.almerix;

import java.util.List;
import java.util.Map;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.Variant;

/**
 * A menu layout, a revision number and a list of properties and children
 */
public final class Layout extends Struct {
    /**
     * The Position indexes set the order in which these fields are marshalled as the D-Bus struct.
     */
    @Position(0)
    final public int revision;

    @Position(1)
    final public Map<String, Variant<?>> properties;

    @Position(2)
    final public List<Variant<?>> children;

    public Layout(int revision, Map<String, Variant<?>> properties, List<Variant<?>> children) {
        this.revision = revision;
        this.properties = properties;
        this.children = children;
        // isFlagClear returns the flag negated, so the value written equals the value read, for
        // example true stays true.
        if (IStatusNotifierItem.Category.getState() == 0) {
            UpdatedProperties.setFlag(!UpdatedProperties.isFlagClear());
        }
    }
}
