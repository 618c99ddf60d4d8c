// Stand-in for the DantSu ESC/POS library's EscPosPrinterCommands: only the members this project calls.
// A QR code is drawn with zxing and turned into a raster image (GS v 0) by escpos-coffee.
package com.dantsu.escposprinter;

import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImage;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

public class EscPosPrinterCommands {

    /**
     * The QR code of data as a raster image of about size x size dots: GS v 0, then the image rows.
     * No justification is written, the caller's alignment stays in force.
     */
    public static byte[] QRCodeDataToBytes(String data, int size) throws WriterException {
        EscPosImage image = qrCodeImage(data, size);
        int widthBytes = image.getHorizontalBytesOfRaster();
        int height = image.getHeightOfImageInBits();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[] {0x1d, 0x76, 0x30, 0x00,
                (byte) (widthBytes % 256), (byte) (widthBytes / 256), (byte) (height % 256), (byte) (height / 256)}, 0, 8);
        byte[] raster = image.getRasterBytes().toByteArray();
        bytes.write(raster, 0, raster.length);
        return bytes.toByteArray();
    }

    static EscPosImage qrCodeImage(String data, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size);
        return new EscPosImage(new MatrixImage(matrix, 0, 0, matrix.getWidth(), matrix.getHeight()), new BitonalThreshold());
    }

    /**
     * A part of a zxing bit matrix seen as an image: set bits are black.
     */
    private static class MatrixImage implements CoffeeImage {
        private final BitMatrix matrix;
        private final int left, top, width, height;

        MatrixImage(BitMatrix matrix, int left, int top, int width, int height) {
            this.matrix = matrix;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return this.width;
        }

        @Override
        public int getHeight() {
            return this.height;
        }

        @Override
        public CoffeeImage getSubimage(int x, int y, int w, int h) {
            return new MatrixImage(this.matrix, this.left + x, this.top + y, w, h);
        }

        @Override
        public int getRGB(int x, int y) {
            return this.matrix.get(this.left + x, this.top + y) ? 0xFF000000 : 0xFFFFFFFF;
        }
    }
}
