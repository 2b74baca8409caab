/*
 * Publishes a tray icon's fixed properties and receives its activation calls. The constructor
 * fills the property map, exports the object and then registers with the watcher. Get and GetAll
 * read that map, and Activate passes a tray click on to every added listener.
 */
package org.freedesktop;

import com.almerix.DBusMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.Path;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;

/**
 * The item exported on the bus and registered with the watcher
 */
public class StatusNotifierItemImpl implements IStatusNotifierItem, DBus.Properties {
    private final String objectPath;
    private final Map<String, Variant<?>> properties = new HashMap<String, Variant<?>>();
    /**
     * Copy-on-write, so a listener added while a bus thread runs Activate does not break that
     * loop, which works over a snapshot.
     */
    private final List<StatusNotifierListener> listeners = new CopyOnWriteArrayList<StatusNotifierListener>();

    public StatusNotifierItemImpl(String connectionString, String objectPath, IStatusNotifierItem.Category category, List<Pixmap> pixmap) throws DBusException {
        this.objectPath = objectPath;
        properties.put("Category", new Variant<String>(category.name()));
        properties.put("Id", new Variant<String>(objectPath));
        properties.put("Status", new Variant<String>("Active"));
        // The signature is given explicitly because the list's element type is erased at runtime.
        // Each Pixmap travels as a struct of width, height and bytes.
        properties.put("IconPixmap", new Variant<List<Pixmap>>(pixmap, "a(iiay)"));
        properties.put("Menu", new Variant<Path>(new Path(DBusMenu.OBJECT_PATH)));
        DBusConnection connection = DBusConnection.getConnection(connectionString);
        // Exporting comes before registering, so the object already answers when the watcher or a
        // tray calls back after RegisterStatusNotifierItem.
        connection.exportObject(objectPath, this);
        connection.getRemoteObject("org.kde.StatusNotifierWatcher", "/StatusNotifierWatcher", IStatusNotifierWatcher.class)
                .RegisterStatusNotifierItem(objectPath);
    }

    public void addActivateListener(StatusNotifierListener listener) {
        listeners.add(listener);
    }

    @Override
    public void Activate(int x, int y) {
        for (StatusNotifierListener listener : listeners) {
            listener.activate(x, y);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <A> A Get(String interfaceName, String property) {
        // interfaceName is ignored, and an unknown property yields null.
        return (A) properties.get(property);
    }

    @Override
    public <A> void Set(String interfaceName, String property, A value) {
    }

    @Override
    public Map<String, Variant<?>> GetAll(String interfaceName) {
        return properties;
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public String getObjectPath() {
        return objectPath;
    }
}
