package mk.ekstrakt.fiscalit.service;

/**
 * ESC/POS QR code commands, function by function of GS ( k with cn = 49 (QR code).
 */
public class PrintCommands {
    private static final byte GS = 0x1D;

    /**
     * Function 165: n1 = 49 selects model 1, 50 model 2; n2 is 0.
     */
    public static byte[] selectQRCodeModel(int n1, int n2) {
        return new byte[]{GS, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, (byte) n1, (byte) n2};
    }

    /**
     * Function 167: the width of one module in dots, 1 to 16.
     */
    public static byte[] setQRCodeSizeOfModule(int n) {
        return new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) n};
    }

    /**
     * Function 169: 48 = L, 49 = M, 50 = Q, 51 = H.
     */
    public static byte[] selectQRCodeErrorCorrectionLevel(int n) {
        return new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) n};
    }

    /**
     * Function 180: pL and pH give the data length plus 3.
     */
    public static byte[] storeQRCodeDataInTheSymbolStorageArea(byte pL, byte pH, byte[] data) {
        byte[] command = new byte[8 + data.length];
        byte[] header = {GS, 0x28, 0x6B, pL, pH, 0x31, 0x50, 0x30};
        System.arraycopy(header, 0, command, 0, header.length);
        System.arraycopy(data, 0, command, header.length, data.length);
        return command;
    }

    /**
     * Function 181: prints the stored symbol.
     */
    public static byte[] printQRCodeSymbolDataInTheSymbolStorageArea() {
        return new byte[]{GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
    }
}
