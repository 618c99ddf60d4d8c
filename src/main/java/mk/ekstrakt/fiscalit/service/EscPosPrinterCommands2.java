package mk.ekstrakt.fiscalit.service;

import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;

/**
 * QR code printing as an image: the code drawn by QRCodeGenerator, sent as a raster bit image.
 */
public class EscPosPrinterCommands2 {

    /**
     * GS v 0 with the image of the QR code, size x size dots. No justification is written, so the
     * caller's alignment applies.
     */
    public static byte[] QRCodeDataToBytes(String data, int size) throws WriterException {
        EscPosImage image = new EscPosImage(new CoffeeImageAndroidImpl(new QRCodeGenerator().generate(data, size)), new BitonalThreshold());
        int widthBytes = image.getHorizontalBytesOfRaster();
        int height = image.getHeightOfImageInBits();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{0x1D, 0x76, 0x30, 0x00,
                (byte) (widthBytes % 256), (byte) (widthBytes / 256), (byte) (height % 256), (byte) (height / 256)}, 0, 8);
        byte[] raster = image.getRasterBytes().toByteArray();
        bytes.write(raster, 0, raster.length);
        return bytes.toByteArray();
    }
}
