/*
 * Stand-in for the old JDK JPEG codec API (removed from the JDK), with the members this program
 * calls, written over javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
