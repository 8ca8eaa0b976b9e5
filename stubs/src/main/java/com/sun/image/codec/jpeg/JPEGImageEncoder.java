/*
 * Stand-in for the old JDK JPEG codec API (removed from the JDK), with the members this program
 * calls, written over javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
    private final OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    /** Writes the image to the stream as a JPEG. */
    public void encode(BufferedImage image) throws IOException {
        if (!ImageIO.write(image, "jpg", out))
            throw new IOException("No JPEG writer for this image");
    }
}
