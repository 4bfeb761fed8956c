/*
 * Stand-in for the old com.sun.image.codec.jpeg.JPEGCodec, which Java 17 no
 * longer ships: only the member that grabMotion calls, writing real JPEG
 * through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(final OutputStream dest) {
        return image -> {
            if (!ImageIO.write(image, "jpg", dest))
                throw new IOException("no JPEG writer for this image type");
        };
    }
}
