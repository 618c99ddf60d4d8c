/*
 * Turns a QR payload into printer command bytes, choosing among many encodings by a model string.
 * get runs printQRCodeSwitch against an in-memory stream and returns whatever was written. The
 * branches either assemble GS ( k or ESC GS y sequences by hand with a two-byte little-endian
 * length, delegate to StarIoExt, EscPosPrinterCommands or the escpos image wrappers, or rasterise
 * a bitmap into bit-image bands. printQr reads PrinterUtils static fields right after the doSet
 * calls that precede them. The getQR branch prints straight to a Bluetooth printer and adds
 * nothing to the stream.
 */
package mk.ekstrakt.fiscalit.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.image.BitImageWrapper;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.BitonalOrderedDither;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.util.DataSingleton;

public class QRCode {
    /**
     * Target size ZXing is asked for in encodeAsBitmap, and the opaque ARGB colours it writes for
     * set and unset modules.
     */
    public static final int WIDTH = 250, HEIGHT = 250;
    public static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

    /**
     * Callers get null when any branch throws, including for a null model, and an empty array when
     * the model matches no case.
     */
    public static byte[] get(String model, String qrData) {
        byte[] commands = null;
        ByteArrayOutputStream bs = new ByteArrayOutputStream();

        try   {
            printQRCodeSwitch(bs, model, qrData);
            // Reached only when the branch completes, so partial output from a failing branch is
            // discarded along with the stream.
            commands = bs.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commands;
    }

    /**
     * Writes ESC a and then the justification byte; a mode other than left or center writes only
     * the two command bytes with no argument, so callers pass just those two.
     */
    private static void align(OutputStream bs, String mode) throws Exception    {

        bs.write(0x1b); // ESC
        bs.write(0x61); // a

        switch (mode.toLowerCase())  {
            case "left":
                bs.write(EscPosConst.Justification.Left_Default.value);
                break;
            case "center":
                bs.write(EscPosConst.Justification.Center.value);
                break;
        }
    }

    /**
     * Collects the command arrays in send order: size, error level, the code command, then the
     * payload followed by two CRLF pairs in UTF-8, then the print command. Each doSet call runs
     * just before the field it feeds is added.
     */
    private static ArrayList<byte[]> printQr(String qrCode, int size) throws IOException {
        ArrayList<byte[]> arr = new ArrayList<>();
        PrinterUtils.doSetQrSize(size);
        arr.add(PrinterUtils.setCodeSize);
        arr.add(PrinterUtils.setCodeLevel);
        PrinterUtils.doSetCode(qrCode);
        arr.add(PrinterUtils.setCode);
        byte[] data = (qrCode + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tempList = new byte[data.length];
        PrinterUtils.CopyArray(data, tempList);
        arr.add(tempList);
        arr.add(PrinterUtils.printCode);
        return arr;
    }

    private static void printQRCodeSwitch(OutputStream bs, String model, String qrData) throws Exception {

        // Matching uses String.equals, so labels must match exactly, including case and spaces;
        // each branch except getQR writes its whole command sequence to bs.
        switch (model) {
            case "getQR":
                getQR();
                break;
            case "printQr":
                // Size 5 is passed to printQr, which hands it to doSetQrSize before building the
                // list.
                ArrayList<byte[]> bArr = QRCode.printQr(qrData, 5);
                for (byte[] bb : bArr)  {
                    bs.write(bb);
                }
                break;
            case "printQRCode":
                byte[] bb = EscPosPrinterCommands.QRCodeDataToBytes(qrData, 170);
                // Centering is set before the QR bytes and reset to left after them so following
                // text is not centred; the escpos case emits the same bytes.
                align(bs, "center");
                bs.write(bb);
                align(bs, "left");
                break;
            case "escpos":
                align(bs, "center");
                bs.write(EscPosPrinterCommands.QRCodeDataToBytes(qrData, 170));
                align(bs, "left");
                break;
            // The demo branches write a fixed header and fixed sample text and ignore qrData.
            case "STAR demo":
                bs.write(0x1b);
                bs.write(0x1d);
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("1".getBytes(StandardCharsets.ISO_8859_1));
                bs.write(0);
                bs.write(20);
                bs.write(0);
                bs.write("2005, January, 1 (SAT)".getBytes(StandardCharsets.ISO_8859_1));
                starPrintCommand(bs);
                break;
            case "STAR demo 22":
                bs.write(0x1b);
                bs.write(0x1d);
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("1".getBytes(StandardCharsets.ISO_8859_1));
                bs.write(0);
                bs.write(20);
                bs.write(0);
                bs.write("2005, January, 1 (SAT)".getBytes(StandardCharsets.ISO_8859_1));
                starPrintCommand(bs);
                break;
            case "STAR demo NL":
                bs.write(0x1b);
                bs.write(0x1d);
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("1".getBytes(StandardCharsets.ISO_8859_1));
                bs.write(0);
                bs.write(20);
                bs.write(0);
                bs.write("2005, January, 1 (SAT)".getBytes(StandardCharsets.ISO_8859_1));
                // This variant adds a 0x0A line feed after the sample text.
                bs.write(0x0A);
                starPrintCommand(bs);
                break;
            case "STAR demo NL 23":
                bs.write(0x1b);
                bs.write(0x1d);
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("1".getBytes(StandardCharsets.ISO_8859_1));
                bs.write(0);
                // This variant writes 23 where the others write 20 and ends the sample text with a
                // newline.
                bs.write(23);
                bs.write(0);
                bs.write("2005, January, 1 (SAT)\n".getBytes(StandardCharsets.ISO_8859_1));
                starPrintCommand(bs);
                break;
            case "STAR full demo":
                starInit(bs);
                bs.write(0x1b);
                bs.write(0x1d);
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("1".getBytes(StandardCharsets.ISO_8859_1));
                bs.write(0);
                bs.write(20);
                bs.write(0);
                bs.write("2005, January, 1 (SAT)".getBytes(StandardCharsets.ISO_8859_1));
                starPrintCommand(bs);
                break;
            case "STAR print":
                int kk = qrData.length();
                // The length is split little-endian, nLL = length mod 256 and nHH = length / 256,
                // so 300 characters give 44 and 1. Character count matches byte count because
                // ISO-8859-1 writes one byte per character, replacing anything outside it with
                // '?'; lengths of 65536 or more wrap nHH.
                byte nLL = (byte) (kk % 256), nHH = (byte) (kk / 256);
                bs.write(0x1b);
                bs.write(0x1d);
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("".getBytes(StandardCharsets.ISO_8859_1));
                bs.write("1".getBytes(StandardCharsets.ISO_8859_1));
                bs.write(0);
                bs.write(nLL);
                bs.write(nHH);
                bs.write(qrData.getBytes(StandardCharsets.ISO_8859_1));
                starPrintCommand(bs);
                break;
            case "print_qr_code":
                QRCode.print_qr_code(bs, qrData);
                break;
            case "image":
                QRCode.image(bs, qrData);
                break;
            case "qrEscpos":
                QRCode.qrEscpos(bs, qrData);
                break;
            case "qrStar":
                QRCode.qrStar(bs, qrData);
                break;
            case "Star":
                // These four cases differ only in the emulation handed to the StarIoExt command
                // builder.
                QRCode.starPrint(StarIoExt.Emulation.None, qrData, bs);
                break;
            case "StarPRNT":
                QRCode.starPrint(StarIoExt.Emulation.StarPRNT, qrData, bs);
                break;
            case "StarEscPos":
                QRCode.starPrint(StarIoExt.Emulation.EscPos, qrData, bs);
                break;
            case "StarEscPos M":
                QRCode.starPrint(StarIoExt.Emulation.EscPosMobile, qrData, bs);
                break;
            case "escpos 3":
                QRCode.putQRCode_OLD(bs, qrData);
                break;
            case "Naviatec":
                bs.write(new byte[] {});
                String INITIALIZE = "";
                bs.write(INITIALIZE.getBytes());
                bs.write(1);
                // The stored length is the payload's default-charset byte count plus 3, written as
                // low then high byte.
                int store_len = qrData.getBytes().length + 3;
                byte store_pL = (byte) (store_len % 256), store_pH = (byte) (store_len / 256);
                bs.write(store_pL);
                bs.write(store_pH);
                bs.write(qrData.getBytes());
                break;
            case "POS":
                ESCPos printer = new ESCPos(bs);
                // Delegates the whole sequence to the ESCPos wrapper around bs.
                printer.printQR(qrData, 48, 8);
                break;
            case "GS ( k":
                // GS ( k sequence: model, error correction level, module size 3, store the data
                // with its length plus 3, then print the stored symbol, which must come after the
                // store.
                int len = qrData.getBytes().length + 3;
                byte pL = (byte) (len % 256), pH = (byte) (len / 256);
                bs.write(PrintCommands.selectQRCodeModel(50, 0));
                bs.write(PrintCommands.selectQRCodeErrorCorrectionLevel(48));
                bs.write(PrintCommands.setQRCodeSizeOfModule(3));
                bs.write(PrintCommands.storeQRCodeDataInTheSymbolStorageArea(pL, pH, qrData.getBytes()));
                bs.write(PrintCommands.printQRCodeSymbolDataInTheSymbolStorageArea());
                break;
            case "ESC GS y":
                // The length is the payload's default-charset byte count, split into low and high
                // bytes as in the other branches.
                int kx = qrData.getBytes().length;
                byte nLx = (byte) (kx % 256), nHx = (byte) (kx / 256);
                byte[] escgs = new byte[]   {0x1b, 0x1d, "".getBytes()[0]};
                bs.write(escgs);
                bs.write("".getBytes());   // m
                bs.write(escgs);
                bs.write("".getBytes());   // cn
                bs.write(escgs);
                bs.write("".getBytes());   // fn
                bs.write(escgs);
                bs.write("".getBytes());   // m
                bs.write(nLx);
                bs.write(nHx);
                bs.write(qrData.getBytes());
                break;
            case "STAR GS y (0)":
                int k2 = qrData.length();
                byte nL2 = (byte) (k2 % 256), nH2 = (byte) (k2 / 256);
                // The header is ESC GS y followed by 'D', '1', a zero byte and the two-byte
                // length; the payload is ISO-8859-1, so its byte count equals k2, and qrStar
                // builds the same bytes.
                byte barcodeH2[] = {0x1b, 0x1d, 0x79, 'D', '1', (byte) 0x00, nL2, nH2};
                byte barcode2[] = qrData.getBytes(StandardCharsets.ISO_8859_1);

                bs.write(new byte[]{});
                bs.write(new byte[]{});
                bs.write(new byte[]{});
                bs.write(barcodeH2);
                bs.write(barcode2);
                bs.write(new byte[]{});
                break;
            default:
                break;
        }
    }

    private static void putQRCode_OLD(OutputStream bs, String qrCode) throws Exception {
        qrCode = qrCode.replace("", "");
        // The length counts characters plus 3 for the bytes 0x31, 0x50 and 0x30 that follow pL and
        // pH in the store command.
        int store_len = qrCode.length() + 3;
        byte store_pL = (byte) (store_len % 256), store_pH = (byte) (store_len / 256);
        byte[] STORE_QRCODE = {0x1d, 0x28, 0x6b, store_pL, store_pH, 0x31, 0x50, 0x30};
        bs.write(new byte[] {});
        bs.write(new byte[] {});
        bs.write(new byte[] {});
        bs.write(new byte[] {});
        bs.write(new byte[] {});
        bs.write(STORE_QRCODE);
        bs.write(qrCode.getBytes(Charset.forName("")));
        bs.write(new byte[]{});
    }

    /**
     * Builds a model 2, level L QR with cell size 4 for the given emulation and writes the
     * builder's accumulated commands; the payload uses the platform default charset.
     */
    private static void starPrint(StarIoExt.Emulation emu, String qrData, OutputStream bs) throws Exception {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emu);
        builder.appendQrCode(qrData.getBytes(), ICommandBuilder.QrCodeModel.No2, ICommandBuilder.QrCodeLevel.L, 4);
        byte[] b = builder.getCommands();
        bs.write(b);
    }

    /**
     * Renders qrData as a bitmap of size 200 and streams it as column bit-image data, one 24-dot
     * band at a time.
     */
    public static void qrEscpos(OutputStream bs, String qrData) throws Exception {
        QRCodeGenerator generator = new QRCodeGenerator();
        Bitmap image = generator.generate(qrData, 200);

        bs.write(0x1b);
        bs.write("".getBytes());
        bs.write(1);

        Image img = new Image();

        // pixels is indexed by row, then column, so pixels.length is the height and
        // pixels[y].length the width.
        int[][] pixels = img.getPixelsSlow(image);

        // If the bitmap is 200 pixels square, bands start at y = 0, 24, up to 192, giving 9 bands,
        // and each band sends nL 200 and nH 0 followed by 200 three-byte slices.
        for (int y = 0; y < pixels.length; y += 24) {
            // After the image data the printer resumes normal text printing
            bs.write(Commands.LINE_SPACE_24);

            bs.write(Commands.SELECT_BIT_IMAGE_MODE);
            // Set nL and nH based on the width of the image
            bs.write(new byte[]{ (byte)(0x00ff & pixels[y].length),
                    (byte)((0xff00 & pixels[y].length) >> 8) });

            for (int x = 0; x < pixels[y].length; x++) {
                // for each stripe, recollect 3 bytes (3 bytes = 24 bits)
                bs.write(img.recollectSlice(y, x, pixels));
            }

            // Do a line feed, if not the printing will resume on the same line
            bs.write(Commands.CTL_LF);
        }

        bs.write(0x1b);
        bs.write("".getBytes());
        bs.write(0);
    }

    /**
     * Returns null only when ZXing rejects the arguments with IllegalArgumentException; a
     * WriterException propagates to the caller.
     */
    private static Bitmap encodeAsBitmap(String contents) throws WriterException {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(contents,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Pixels are row-major: module (x, y) lands at y * w + x, so x 3 on row 2 of a 250-wide
        // matrix is index 503.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w matches the row-major layout filled above.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Thresholds the bitmap at 127 into black and white and centres it with the bit-image wrapper,
     * then writes ESC a with left justification, the same bytes align writes for left, so later
     * text is not centred.
     */
    private static void image(OutputStream bs, String data) throws Exception  {
        Bitmap qrCode = encodeAsBitmap(data);
        Bitonal algorithm = new BitonalThreshold(127);
        EscPosImage escposImage = new EscPosImage(new CoffeeImageAndroidImpl(qrCode), algorithm);
        BitImageWrapper imageWrapper = new BitImageWrapper();
        imageWrapper.setJustification(EscPosConst.Justification.Center);
        bs.write(imageWrapper.getBytes(escposImage));

        bs.write(0x1b);
        bs.write(0x61);
        bs.write(EscPosConst.Justification.Left_Default.value);
    }

    private static void printTestCard(OutputStream stream, Context context) throws Exception {
        EscPos esc = new EscPos(stream);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.testcard, options);
        RasterBitImageWrapper imageWrapper = new RasterBitImageWrapper();
        esc.writeLF("BitonalOrderedDither()");
        Bitonal algorithm = new BitonalOrderedDither();
        EscPosImage escposImage = new EscPosImage(new CoffeeImageAndroidImpl(image), algorithm);
        esc.write(imageWrapper, escposImage);
        esc.feed(5);
    }

    private static void getQR() throws Exception    {
        BluetoothConnection connection = null;
        // A new Bluetooth connection to the printer address held in DataSingleton is opened on
        // each call; getDefaultAdapter returns null without Bluetooth and getRemoteDevice rejects
        // malformed addresses, and either failure reaches get, which returns null.
        if (connection == null) {
            String printerAddress = DataSingleton.getInstance().getPrinterAddress();
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(printerAddress);
            connection = new BluetoothConnection(bluetoothDevice);
        }
        // The arguments are printer DPI 203, paper width 48 mm and 32 characters per line; the
        // fixed barcode and QR below go over this connection, not into the caller's stream.
        EscPosPrinter printerX = new EscPosPrinter(connection, 203, 48f, 32);
        printerX.printFormattedText("[C]<barcode type='ean13' height='10'>831254784551</barcode>\n" + "[C]<qrcode size='20'>http://www.qr-sample.example/</qrcode>");
    }

    private static void qrStar(OutputStream bs, String qrData) throws Exception {
        int k = qrData.length();
        byte nL = (byte) (k % 256), nH = (byte) (k / 256);
        // Same bytes as the STAR GS y (0) case: ESC GS y, 'D', '1', a zero byte, then nL = k mod
        // 256 and nH = k / 256.
        byte barcodeH[] = {0x1b, 0x1d, 0x79, 'D', '1', (byte) 0x00, nL, nH};
        byte barcode[] = qrData.getBytes(StandardCharsets.ISO_8859_1);

        bs.write(new byte[]{});
        bs.write(new byte[]{});
        bs.write(new byte[]{});
        bs.write(barcodeH);
        bs.write(barcode);
        bs.write(new byte[]{});
    }

    private static void print_qr_code(OutputStream bs, String qrdata) throws Exception  {
        // The length counts the bytes written below, which exceed the characters for non-ASCII text.
        int store_len = qrdata.getBytes().length + 3;
        byte store_pL = (byte) (store_len % 256), store_pH = (byte) (store_len / 256);
        // The +3 covers 0x31, 0x50 and 0x30 after pL and pH, which the GS ( k length counts with
        // the data: 20 data bytes give store_len 23, so pL 23 and pH 0.
        byte[] STORE_QRCODE = {0x1d, 0x28, 0x6b, store_pL, store_pH, 0x31, 0x50, 0x30};
        bs.write(new byte[] {});
        bs.write(new byte[] {});
        bs.write(new byte[] {});
        bs.write(STORE_QRCODE);
        // Written in the platform default charset, the same one measured above, so the stored
        // length matches the bytes sent.
        bs.write(qrdata.getBytes());
        bs.write(new byte[]{});
    }

    private static void starPrintCommand(OutputStream bs) {
    }

    private static void starInit(OutputStream bs) {
    }
}
