package mk.ekstrakt.fiscalit.service;

import java.nio.charset.StandardCharsets;

/**
 * ESC/POS QR code commands (GS ( k) kept as fields: doSetQrSize and doSetCode fill in the module
 * size and the stored data's length before the fields are sent.
 */
public class PrinterUtils {
    /** Function 167: module size, set by doSetQrSize. */
    public static byte[] setCodeSize = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x03};
    /** Function 169: error correction level M. */
    public static byte[] setCodeLevel = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31};
    /** Function 180: stores the data that follows it; the length is set by doSetCode. */
    public static byte[] setCode = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x50, 0x30};
    /** Function 181: prints the stored symbol. */
    public static byte[] printCode = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};

    public static void doSetQrSize(int size) {
        setCodeSize[7] = (byte) size;
    }

    /**
     * Sets setCode's pL and pH to the UTF-8 length of qrCode plus 3.
     */
    public static void doSetCode(String qrCode) {
        int len = qrCode.getBytes(StandardCharsets.UTF_8).length + 3;
        setCode[3] = (byte) (len % 256);
        setCode[4] = (byte) (len / 256);
    }

    /**
     * Copies src into the start of dest.
     */
    public static void CopyArray(byte[] src, byte[] dest) {
        System.arraycopy(src, 0, dest, 0, src.length);
    }
}
