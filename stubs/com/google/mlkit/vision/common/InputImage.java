// Stand-in for ML Kit's InputImage.
package com.google.mlkit.vision.common;

import java.awt.image.BufferedImage;
import java.io.*;

public class InputImage {
    public final BufferedImage image;

    private InputImage(BufferedImage image) { this.image = image; }

    /**
     * Ignores context, which ML Kit uses to open the URI.
     */
    public static InputImage fromFilePath(android.content.Context context, android.net.Uri uri) throws IOException {
        BufferedImage image = javax.imageio.ImageIO.read(new File(uri.getPath()));
        if (image == null)
            throw new IOException(uri.toString());
        return new InputImage(image);
    }
}
