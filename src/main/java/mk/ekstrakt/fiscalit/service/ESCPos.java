package mk.ekstrakt.fiscalit.service;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ESC/POS commands to a printer stream.
 */
public class ESCPos {
    private OutputStream outputStream;

    public ESCPos(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /**
     * Prints data as a model 2 QR code with the printer's own QR commands (GS ( k).
     * errorCorrectionLevel is 48 to 51 (L, M, Q, H); moduleSize is the module width in dots.
     */
    public void printQR(String data, int errorCorrectionLevel, int moduleSize) throws IOException {
        byte[] bytes = data.getBytes();
        int len = bytes.length + 3;
        outputStream.write(PrintCommands.selectQRCodeModel(50, 0));
        outputStream.write(PrintCommands.selectQRCodeErrorCorrectionLevel(errorCorrectionLevel));
        outputStream.write(PrintCommands.setQRCodeSizeOfModule(moduleSize));
        outputStream.write(PrintCommands.storeQRCodeDataInTheSymbolStorageArea((byte) (len % 256), (byte) (len / 256), bytes));
        outputStream.write(PrintCommands.printQRCodeSymbolDataInTheSymbolStorageArea());
    }
}
