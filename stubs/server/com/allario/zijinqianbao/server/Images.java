// Stand-in for the platform's picture host (productPic/... and other image paths): pictures kept by path (uploads,
// issued invoices), QR codes (zxing), and small generated images for the rest.
package com.allario.zijinqianbao.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class Images {

    /** Pictures kept by path ("upload/x.jpg", "invoice/x.png"), served back as they are. */
    public static class Kept extends HashMap<String, byte[]> {
    }

    private Images() {
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
    }

    /** The picture kept at the path, else a generated one. */
    static byte[] get(State state, String path) {
        byte[] kept;
        synchronized (state) {
            kept = state.ext(Kept.class).get(path);
        }
        return kept != null ? kept : make(path);
    }

    /** Keeps an uploaded picture under a new name and returns its URL. */
    static String keep(Request req, State state, Request.Upload file) {
        String name = file.fileName == null ? "" : file.fileName.toLowerCase();
        String path = "upload/" + state.id() + (name.matches(".*\\.(png|gif|jpe?g)") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        state.ext(Kept.class).put(path, file.bytes);
        return req.url(path);
    }

    /** A 64x64 image in two colours taken from the path, so each name looks different. */
    static byte[] make(String path) {
        int hash = path.hashCode();
        int a = 0x404040 | (hash & 0xffffff), b = 0xffd700 ^ (hash & 0x3f3f3f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? a : b);
            }
        }
        return write(img, contentType(path).substring(6));
    }

    /** A QR code of the text, as PNG bytes. */
    static byte[] qr(String text) {
        return write(qrImage(text, 256), "png");
    }

    /**
     * Draws an issued invoice (InvoiceRspEntity's fields; dated today) for the product and amount: its lines, and a QR
     * code of them as electronic invoices carry. Keeps it at invoice/{tradeId}.png and returns that path.
     */
    static String invoice(State state, Map<String, Object> inv, String product, BigDecimal amount) {
        String[] lines = {"发票抬头：" + inv.get("invoiceLookingUp"), "税号：" + inv.get("taxNum"), "货物名称：" + product,
                "金额：" + amount.setScale(2, RoundingMode.HALF_UP) + "元", "开票日期：" + LocalDate.now()};
        BufferedImage img = new BufferedImage(300, 420, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 420);
        g.setColor(new Color(0x8b4513));
        Font font = chinese();
        g.setFont(font.deriveFont(Font.BOLD, 18f));
        g.drawString("电子发票", 114, 32);
        g.setFont(font.deriveFont(Font.PLAIN, 13f));
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 16, 64 + i * 26);
        g.drawImage(qrImage(String.join("\n", lines), 200), 50, 200, null);
        g.dispose();
        String path = "invoice/" + inv.get("tradeId") + ".png";
        state.ext(Kept.class).put(path, write(img, "png"));
        return path;
    }

    private static Font chinese;

    /** Noto Sans CJK, which Robolectric's native runtime ships: the machine's own fonts may have no Chinese. Read once. */
    private static synchronized Font chinese() {
        if (chinese == null) {
            try (InputStream in = Images.class.getResourceAsStream("/fonts/NotoSansCJK-Regular.ttc")) {
                chinese = in == null ? new Font(Font.SANS_SERIF, Font.PLAIN, 13) : Font.createFonts(in)[0];
            } catch (IOException | FontFormatException e) {
                throw new IllegalStateException(e);
            }
        }
        return chinese;
    }

    private static BufferedImage qrImage(String text, int size) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        return img;
    }

    private static byte[] write(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
