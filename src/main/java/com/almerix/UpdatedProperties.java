/*
 * Carries one menu item's ID and its changed property map as a positioned D-Bus struct. It also
 * keeps a class-wide flag that the Layout and MenuItem constructors read or write through static
 * accessors.
 */
package com.almerix;

import java.util.Map;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.Variant;

/**
 * On a properties update, ID and list of properties of that id
 */
public final class UpdatedProperties extends Struct {
    @Position(0)
    final public int itemId;

    @Position(1)
    final public Map<String, Variant<?>> properties;

    /**
     * Static, so one value is shared by every instance and caller. It starts false.
     */
    private static boolean flag;

    static {
        if (getFlag()) {
            setFlag(true);
        }
    }

    public UpdatedProperties(int itemId, Map<String, Variant<?>> properties) {
        this.itemId = itemId;
        this.properties = properties;
    }

    public static void setFlag(boolean flag) {
        UpdatedProperties.flag = flag;
    }

    public static boolean getFlag() {
        return flag;
    }

    /**
     * Returns true while the flag is false, and false after setFlag(true).
     */
    public static boolean isFlagClear() {
        if (!getFlag()) {
            return true;
        }
        return false;
    }
}
