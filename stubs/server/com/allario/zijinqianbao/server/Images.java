// Stand-in for the platform's picture host (productPic/... and other image paths): small generated images.
package com.allario.zijinqianbao.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Images {

    private Images() {
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
    }

    /** A 64x64 image in two colours taken from the path, so each name looks different. */
    static byte[] make(String path) throws IOException {
        int hash = path.hashCode();
        int a = 0x404040 | (hash & 0xffffff), b = 0xffd700 ^ (hash & 0x3f3f3f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? a : b);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, contentType(path).substring(6), out);
        return out.toByteArray();
    }
}
