package mk.ekstrakt.fiscalit.service;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a QR code as a square black-on-white bitmap.
 */
public class QRCodeGenerator {
    private static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

    /**
     * size is the width and height of the bitmap in pixels.
     */
    public Bitmap generate(String data, int size) throws WriterException {
        // zxing refuses empty contents; nothing to encode gives a blank square.
        BitMatrix matrix = data.isEmpty() ? new BitMatrix(size) : new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
