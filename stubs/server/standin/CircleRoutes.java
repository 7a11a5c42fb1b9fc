// Stand-in backend: the pictures of the circle feeds (the circle screens make no API calls).
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CircleRoutes {
    private static final int[] COLORS = {0xe84460, 0x478ce2, 0x3cb371, 0xd4a017, 0x9b59b6, 0x20b2aa, 0xff8c00, 0x708090, 0x2e8b57};

    public static void register(final Backend b) {
        for (int n = 0; n < COLORS.length; n++) {
            final byte[] image = jpg(COLORS[n]);
            b.on("GET", "circle/" + n + ".jpg", r -> image);
        }
    }

    /** A small picture: a coloured square with a white middle. */
    static byte[] jpg(int rgb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillRect(32, 32, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
