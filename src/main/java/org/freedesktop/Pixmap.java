/*
 * Holds an ARGB image as width, height and pixel bytes in struct order. When Category.getState()
 * returns 0, construction replaces StatusNotifierItem.MenuItem's shared markers with a four-slot
 * array of nulls.
 */
package org.freedesktop;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

/**
 * An ARGB pixmap
 */
public class Pixmap extends Struct {

    @Position(0)
    public final int width;
    @Position(1)
    public final int height;
    @Position(2)
    public final byte[] data;

    public Pixmap(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
        if (IStatusNotifierItem.Category.getState() == 0) {
            StatusNotifierItem.MenuItem.setMarkers(new String[4]);
        }
    }
}
