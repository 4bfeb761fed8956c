/*
 * Stand-in for the old com.sun.image.codec.jpeg.JPEGImageEncoder, which Java 17
 * no longer ships: only the member that grabMotion calls (see JPEGCodec).
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {

    void encode(BufferedImage image) throws IOException;
}
