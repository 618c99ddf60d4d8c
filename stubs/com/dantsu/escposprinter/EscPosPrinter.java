// Stand-in for the DantSu ESC/POS library's EscPosPrinter: only the members this project calls.
// Prints "formatted text" through escpos-coffee onto the connection's stream: one line per "\n",
// [L]/[C]/[R] column markers, <barcode type='..' height='mm'>..</barcode> and <qrcode size='mm'>..</qrcode>
// (a barcode or QR code takes the alignment of its line).
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.barcode.BarCode;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscPosPrinter {
    private static final Pattern ALIGN = Pattern.compile("\\[([LCR])\\]");
    private static final Pattern TAG = Pattern.compile("<(barcode|qrcode)([^>]*)>(.*?)</\\1>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)='([^']*)'");
    private static final Map<String, BarCode.BarCodeSystem> BARCODE_TYPES = new HashMap<>();
    static {
        BARCODE_TYPES.put("ean13", BarCode.BarCodeSystem.JAN13_A);
        BARCODE_TYPES.put("ean8", BarCode.BarCodeSystem.JAN8_A);
        BARCODE_TYPES.put("upca", BarCode.BarCodeSystem.UPCA);
        BARCODE_TYPES.put("upce", BarCode.BarCodeSystem.UPCE_A);
        BARCODE_TYPES.put("128", BarCode.BarCodeSystem.CODE128);
    }

    private EscPos escPos;
    private int printerDpi;
    private float printerWidthMM;
    private int printerNbrCharactersPerLine;

    public EscPosPrinter(DeviceConnection printer, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) throws IOException {
        this.escPos = new EscPos(printer.connect().getOutputStream());
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        this.escPos.initializePrinter();
    }

    public EscPosPrinter printFormattedText(String text) throws IOException, WriterException {
        for (String line : text.split("\n")) {
            List<String[]> columns = columns(line);
            Matcher tag = TAG.matcher(line);
            // Only barcode and qrcode tags are recognised here. The DantSu library's other
            // formatting tags, such as <b>, <u>, <font> and <img>, pass through layOut as plain
            // characters and are printed literally, while the library applies them.
            if (!tag.find()) {
                this.escPos.writeLF(this.layOut(columns));
                continue;
            }
            EscPosConst.Justification justification = justification(columns.get(0)[0]);
            Map<String, String> attributes = new HashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(tag.group(2));
            while (attribute.find()) {
                attributes.put(attribute.group(1), attribute.group(2));
            }
            if (tag.group(1).equals("barcode")) {
                BarCode barCode = new BarCode();
                barCode.setSystem(BARCODE_TYPES.get(attributes.getOrDefault("type", "ean13")));
                // 2 is escpos-coffee's own module width; the height is given in mm
                barCode.setBarCodeSize(2, this.mmToDots(Float.parseFloat(attributes.getOrDefault("height", "10"))));
                barCode.setJustification(justification);
                this.escPos.write(barCode, tag.group(3));
            } else {
                int size = Math.min(this.mmToDots(Float.parseFloat(attributes.getOrDefault("size", "20"))), this.mmToDots(this.printerWidthMM));
                this.escPos.write(new RasterBitImageWrapper().setJustification(justification), EscPosPrinterCommands.qrCodeImage(tag.group(3), size));
            }
        }
        // brings the last line past the tear bar
        this.escPos.feed(3);
        this.escPos.flush();
        return this;
    }

    /**
     * The parts of a line as {alignment, text}; text before the first marker is left aligned.
     */
    private static List<String[]> columns(String line) {
        List<String[]> columns = new ArrayList<>();
        Matcher marker = ALIGN.matcher(line);
        String alignment = "L";
        int start = 0;
        while (marker.find()) {
            if (marker.start() > 0) {
                columns.add(new String[] {alignment, line.substring(start, marker.start())});
            }
            alignment = marker.group(1);
            start = marker.end();
        }
        columns.add(new String[] {alignment, line.substring(start)});
        return columns;
    }

    /**
     * Shares the line's characters evenly between the columns and aligns each text in its share.
     */
    private String layOut(List<String[]> columns) {
        int width = this.printerNbrCharactersPerLine / columns.size();
        StringBuilder line = new StringBuilder();
        for (String[] column : columns) {
            int space = Math.max(width - column[1].length(), 0);
            int before = column[0].equals("R") ? space : column[0].equals("C") ? space / 2 : 0;
            line.append(repeat(' ', before)).append(column[1]).append(repeat(' ', space - before));
        }
        return line.toString().replaceAll("\\s+$", "");
    }

    private static String repeat(char c, int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    private static EscPosConst.Justification justification(String alignment) {
        switch (alignment) {
            case "C":
                return EscPosConst.Justification.Center;
            case "R":
                return EscPosConst.Justification.Right;
            default:
                return EscPosConst.Justification.Left_Default;
        }
    }

    private int mmToDots(float mm) {
        return Math.round(mm * this.printerDpi / 25.4f);
    }
}
