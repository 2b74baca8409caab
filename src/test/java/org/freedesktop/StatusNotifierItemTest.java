/*
 * Acts as the tray on the session bus. The static setup creates one item with an icon and two menu
 * entries, and the tests call it back through a connection obtained for the same address. Every
 * callback appends to the shared events list, which each bus test clears first, so the assertions
 * compare exact sequences. A running session bus with a watcher is required.
 */
package org.freedesktop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almerix.DBusMenu;
import com.almerix.IDBusMenu;
import com.almerix.Layout;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the tray's part over the session bus against one item with two menu entries.
 */
public class StatusNotifierItemTest {
    private static final String ADDRESS = System.getenv("DBUS_SESSION_BUS_ADDRESS");
    private static final List<String> events = new ArrayList<String>();
    private static DBusConnection tray;

    @BeforeClass
    public static void createItem() throws DBusException {
        // 16 by 16 pixels at 4 bytes each gives 1024 bytes. Setting byte 5 to 7 lets the read-back
        // check that the bytes arrive in order.
        byte[] data = new byte[16 * 16 * 4];
        data[5] = 7;
        StatusNotifierItem item = new StatusNotifierItem(ADDRESS, "/TestItem", IStatusNotifierItem.Category.Hardware,
                Arrays.asList(new Pixmap(16, 16, data)),
                Arrays.asList(new StatusNotifierItem.MenuItem("First", () -> events.add("first")),
                        new StatusNotifierItem.MenuItem("Second", () -> events.add("second"))));
        item.addActivateListener((x, y) -> events.add("activate " + x + " " + y));
        // getConnection for the same address is expected to return the item's shared connection,
        // so its unique name is also the item's bus name.
        tray = DBusConnection.getConnection(ADDRESS);
    }

    @Test
    public void itemIsRegisteredReadAndActivated() throws DBusException {
        events.clear();
        String name = tray.getUniqueName();
        DBus.Properties watcher = tray.getRemoteObject("org.kde.StatusNotifierWatcher", "/StatusNotifierWatcher", DBus.Properties.class);
        List<?> registered = watcher.Get("org.kde.StatusNotifierWatcher", "RegisteredStatusNotifierItems");
        assertTrue(registered.contains(name));
        DBus.Properties properties = tray.getRemoteObject(name, "/TestItem", DBus.Properties.class);
        assertEquals("Hardware", properties.Get("org.kde.StatusNotifierItem", "Category"));
        List<?> pixmaps = properties.Get("org.kde.StatusNotifierItem", "IconPixmap");
        // Each a(iiay) struct comes back as an Object array of width, height and a byte list, so
        // the check expects 16, 16, 1024 and 7 at index 5.
        Object[] pixmap = (Object[]) pixmaps.get(0);
        List<?> bytes = (List<?>) pixmap[2];
        assertEquals(Arrays.asList(16, 16, 1024, (byte) 7), Arrays.asList(pixmap[0], pixmap[1], bytes.size(), bytes.get(5)));
        tray.getRemoteObject(name, "/TestItem", IStatusNotifierItem.class).Activate(3, 4);
        // The assertion expects the listener to have run before Activate returns, leaving exactly
        // one event.
        assertEquals(Arrays.asList("activate 3 4"), events);
    }

    @Test
    public void menuShowsEntriesAndRunsTheChosenOne() throws DBusException {
        events.clear();
        IDBusMenu menu = tray.getRemoteObject(tray.getUniqueName(), DBusMenu.OBJECT_PATH, IDBusMenu.class);
        List<Object> labels = new ArrayList<Object>();
        // Each child variant holds a layout struct read back as an Object array, and element 1 of
        // that array is the property map holding the label.
        for (Variant<?> child : menu.GetLayout(0, -1, Collections.<String>emptyList()).second.children) {
            labels.add(((Map<?, Variant<?>>) ((Object[]) child.getValue())[1]).get("label").getValue());
        }
        assertEquals(Arrays.asList("First", "Second"), labels);
        // Id 2 maps to the second entry, so only "second" is recorded. Event does not read data or
        // timestamp.
        menu.Event(2, "clicked", new Variant<String>(""), new UInt32(0));
        assertEquals(Arrays.asList("second"), events);
    }

    @Test(expected = DBusException.class)
    public void noBusIsRefused() throws DBusException {
        // A socket path that does not exist is expected to make construction fail with
        // DBusException.
        new StatusNotifierItem("unix:path=/nonexistent/bus", "/Refused", IStatusNotifierItem.Category.Hardware,
                Collections.<Pixmap>emptyList(), Collections.<StatusNotifierItem.MenuItem>emptyList());
    }

    @Test
    public void readPixmapNeedsTheFullStream() {
        byte[] bytes = {1, 2, 3, 4, 5, 6, 7, 8};
        // 2 by 1 pixels at 4 bytes each is 8 bytes, so the full array is expected back unchanged.
        // With only 7 bytes, the result is expected to be an empty 0 by 0 pixmap.
        Pixmap pixmap = Wx.readPixmap(2, 1, new ByteArrayInputStream(bytes));
        assertEquals(Arrays.asList(2, 1), Arrays.asList(pixmap.width, pixmap.height));
        assertArrayEquals(bytes, pixmap.data);
        pixmap = Wx.readPixmap(2, 1, new ByteArrayInputStream(new byte[7]));
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(pixmap.width, pixmap.height, pixmap.data.length));
    }
}
