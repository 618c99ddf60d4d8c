/*
 * Turns a bitmap into bytes of one-bit dots, 24 rows per column. getPixelsSlow copies the colours
 * into an array indexed [row][column]. recollectSlice reads one column of 24 rows from that array
 * and packs it into three bytes, with shouldPrintColor deciding which pixels become set bits.
 */
package mk.ekstrakt.fiscalit.service;

import android.graphics.Bitmap;

public class Image {

    /**
     * Makes one getPixel call per pixel; the result is indexed [y][x], the order recollectSlice
     * reads.
     */
    public int[][] getPixelsSlow(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();

        int[][] result = new int[height][width];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[row][col] = image.getPixel(col, row);
            }
        }
        return result;
    }

    public byte[] recollectSlice(int y, int x, int[][] img) {
        byte[] slices = {0, 0, 0};
        // Bit 7 of each byte is the topmost of its eight rows. Example: with y 16 and an image 30
        // rows tall, byte 0 covers rows 16-23, byte 1 covers rows 24-29 with its two lowest bits
        // left 0, and byte 2 stays 0.
        for (int yy = y, i = 0; yy < y + 24 && i < 3; yy += 8, i++) {
            byte slice = 0;
            for (int b = 0; b < 8; b++) {
                int yyy = yy + b;
                if (yyy >= img.length) {
                    continue;
                }
                // x is not range-checked, so it must be below the row width.
                int col = img[yyy][x];
                boolean v = shouldPrintColor(col);
                slice |= (byte) ((v ? 1 : 0) << (7 - b));
            }
            slices[i] = slice;
        }
        return slices;
    }

    private boolean shouldPrintColor(int col) {
        int alpha = col >> 24 & 0xff;
        // Any pixel that is not fully opaque stays blank.
        if (alpha != 255) {
            return false;
        }
        int red = col >> 16 & 0xff;
        int green = (col >> 8 & 0xff);
        int blue = col & 0xff;
        // Weighted gray value: black (0,0,0) gives 0 and prints, while white gives 255 and stays
        // blank.
        double gray = (0.299 * red + 0.587 * green + 0.114 * blue);
        return (int)gray < 127;
    }
}
