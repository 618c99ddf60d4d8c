/*
 * Adapts an Android Bitmap to the CoffeeImage interface, so escpos-coffee can read its size and
 * pixels for printing.
 */
package mk.ekstrakt.fiscalit.service;

import android.graphics.Bitmap;

import com.github.anastaciocintra.escpos.image.CoffeeImage;

/**
 * An Android Bitmap as the image escpos-coffee prints.
 */
public class CoffeeImageAndroidImpl implements CoffeeImage {
    private Bitmap bitmap;

    public CoffeeImageAndroidImpl(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public CoffeeImage getSubimage(int x, int y, int w, int h) {
        // Copies the region into a new bitmap; a region outside the bitmap makes createBitmap
        // throw IllegalArgumentException.
        return new CoffeeImageAndroidImpl(Bitmap.createBitmap(bitmap, x, y, w, h));
    }

    @Override
    public int getRGB(int x, int y) {
        // Returns the pixel as a packed ARGB int.
        return bitmap.getPixel(x, y);
    }
}
