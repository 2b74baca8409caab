/*
 * Puts one icon in the tray over the session bus, with pixels read from the file named by the
 * first argument, a two-entry menu and a listener that prints the click position. Without an
 * argument, args[0] throws before anything reaches the bus.
 */
import java.io.FileInputStream;
import java.util.Arrays;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.StatusNotifierItem;
import org.freedesktop.Wx;

/**
 * Shows the 16 by 16 ARGB icon named on the command line in the tray, with a menu of two entries.
 */
public class TrayExample {
    public static void main(String[] args) throws Exception {
        StatusNotifierItem item = new StatusNotifierItem(System.getenv("DBUS_SESSION_BUS_ADDRESS"), "/StatusNotifierItem",
                IStatusNotifierItem.Category.ApplicationStatus,
                Arrays.asList(Wx.readPixmap(16, 16, new FileInputStream(args[0]))),
                Arrays.asList(new StatusNotifierItem.MenuItem("Hello", () -> System.out.println("Hello chosen")),
                        new StatusNotifierItem.MenuItem("Quit", () -> {
                            System.out.println("Quit chosen");
                            // Ends the JVM with status 0, which makes Quit the menu's way to stop.
                            System.exit(0);
                        })));
        item.addActivateListener((x, y) -> System.out.println("Activated at " + x + ", " + y));
        System.out.println("Running; choose Quit in the tray's menu to stop");
    }
}
