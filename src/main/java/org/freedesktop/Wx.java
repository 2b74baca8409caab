package org.freedesktop;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wx utility methods.
 */
public class Wx {

    /**
     * Read a pixmap from an input stream.
     *
     * @param width width of the pixmap
     * @param height height of the pixmap
     * @param raw  input stream
     * @return pixmap
     */
    public static Pixmap readPixmap(final int width, final int height, final InputStream raw) {
        try {
            // Four bytes per ARGB pixel, e.g. 16 by 16 gives 1024 bytes.
            byte[] buffer = new byte[width * height * 4];
            // a single read may return fewer bytes than available, so keep reading
            int size = 0;
            int read;
            // Stops at a full buffer or when read returns 0 or -1 at end of stream.
            while (size < buffer.length && (read = raw.read(buffer, size, buffer.length - size)) > 0) {
                size += read;
            }
            // A short stream or an IOException yields an empty 0 by 0 pixmap, never partial data.
            if (size == buffer.length) {
                return new Pixmap(width, height, buffer);
            }
        } catch (IOException e) {
            // ignore
        }
        return new Pixmap(0, 0, new byte[0]);
    }

}
