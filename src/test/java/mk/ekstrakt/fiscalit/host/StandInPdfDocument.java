/*
 * Shadows PdfDocument under Robolectric. Each started page gets an ARGB bitmap at twice the page
 * size, and its canvas is pre-scaled so callers draw in page units. The page infos and bitmaps sit
 * in two parallel lists, index for index. writeTo turns every bitmap into a deflated RGB image and
 * wraps it in a minimal PDF 1.4 file with one page per bitmap. finishPage and close do nothing, so
 * every page stays in memory until writeTo reads it.
 */
package mk.ekstrakt.fiscalit.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the device's PDF backend (Skia's), which Robolectric lacks: a shadow of
 * PdfDocument whose pages are drawn into bitmaps (at twice the page size) and written as a PDF with
 * one image per page. Text shows only under GraphicsMode NATIVE.
 */
@Implements(PdfDocument.class)
public class StandInPdfDocument {
    /**
     * Bitmap pixels per page unit. A 200 x 300 page gets a 400 x 600 bitmap, while its MediaBox
     * stays 200 x 300, so the image is shown at double resolution.
     */
    private static final int SCALE = 2;
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth() * SCALE, info.getPageHeight() * SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(SCALE, SCALE);
        infos.add(info);
        bitmaps.add(bitmap);
        // The page is built by reflection around the pre-scaled canvas, so whatever the caller
        // draws on it lands in the bitmap just added.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // A copy, so callers cannot change the list that writeTo indexes together with the
        // bitmaps.
        return new ArrayList<>(infos);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // The file is built in memory first because the cross-reference table needs each object's
        // byte offset, read as pdf.size() before the object is written.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int pages = bitmaps.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            // Objects are numbered as follows: catalog 1, page tree 2, then three per page (page
            // 3+3i, contents 4+3i, image 5+3i). Two pages give kids "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        write(pdf, "%PDF-1.4\n");
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            int w = infos.get(i).getPageWidth(), h = infos.get(i).getPageHeight(), page = 3 + 3 * i;
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
            // The cm operator maps the image's unit square onto the whole w x h page, so the image
            // fills the MediaBox whatever its pixel count.
            stream(pdf, offsets, "", ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII));
            Bitmap bitmap = bitmaps.get(i);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            byte[] bytes = new byte[pixels.length * 3];
            for (int p = 0; p < pixels.length; p++) {
                // Keeps the red, green and blue bytes of the ARGB int and drops alpha; each byte
                // cast keeps the low eight bits of the shifted value.
                bytes[3 * p] = (byte) (pixels[p] >> 16);
                bytes[3 * p + 1] = (byte) (pixels[p] >> 8);
                bytes[3 * p + 2] = (byte) pixels[p];
            }
            // Closing the deflater finishes the compressed stream, so rgb holds complete data
            // before toByteArray is called.
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(rgb)) {
                deflater.write(bytes);
            }
            stream(pdf, offsets, "/Type /XObject /Subtype /Image /Width " + bitmap.getWidth() + " /Height " + bitmap.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb.toByteArray());
        }
        int xref = pdf.size();
        // Entry 0 is the free head of the table, so Size is one more than the object count: two
        // pages make eight objects and Size 9.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Ten-digit padding makes every entry exactly 20 bytes, the fixed width PDF readers
            // expect.
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
        offsets.add(pdf.size());
        // The object number is the list size after the add, so objects must be written in the
        // numbering order the page tree refers to.
        write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream pdf, List<Integer> offsets, String dict, byte[] data) throws IOException {
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n<< " + dict + "/Length " + data.length + " >>\nstream\n");
        pdf.write(data);
        write(pdf, "\nendstream\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        // US-ASCII gives one byte per character, so pdf.size() stays a true byte offset.
        pdf.write(text.getBytes(StandardCharsets.US_ASCII));
    }
}
