/*
 * Renders newline-separated text into a paginated PDF in the app's private files directory and
 * then offers it to other apps through a send intent. generatePDF draws each line with a 10-point
 * monospaced font, or a QR bitmap in its first branch, moving a vertical cursor down and starting
 * a fresh page when the cursor passes the bottom margin. The finished file is exposed through a
 * FileProvider URI, and shareDocument builds an ACTION_SEND intent whose subject and recipient
 * come from Settings. Any exception is printed and shown to the user as an alert rather than
 * rethrown.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import mk.ekstrakt.fiscalit.util.Util;

public class PDFGenerator {

    public static void generatePDF() {
        PrintAttributes.Builder builder = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A2)
                .setResolution(new PrintAttributes.Resolution("res1", "Resolution", 50, 50))
                .setMinMargins(new PrintAttributes.Margins(5, 5, 5, 5));
        PrintAttributes attributes = builder.build();
    }

    public static void generatePDF(String section, final String title, Context context) {

        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // Installing a policy from an empty builder replaces the process-wide VM policy with
            // one that detects nothing, so VM checks set up earlier stop applying from here on.
            StrictMode.setVmPolicy(builder.build());

            // The title becomes the file name directly under the app's files directory, so it must
            // be a valid single path segment.
            File file = new File(context.getFilesDir() + "/" + title + ".pdf");
            // createNewFile returns false when the file already exists, and the stream opened
            // below truncates it, so a report with the same title is overwritten.
            file.createNewFile();
            file.setReadable(true, false);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            PdfDocument pdfDocument = new PdfDocument();
            // 595 by 842 points is A4 at 72 points per inch; height is the y of the next baseline,
            // starting 30 points down, and each text line advances 14.
            int pageWidth = 595;
            int pageHeight = 842;
            int height = 30;
            int lineLength = 14;

            // One PageInfo, numbered 1, is reused for every page started in the loop.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // The whole page is filled white, then the paint is switched to black for the text and
            // the QR bitmap.
            canvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(10);

            String[] array = section.split("\n");

            for (String s : array) {
                if (s.startsWith(""))   {
                    String qr = s.replaceAll("", "");
                    QRCodeGenerator q = new QRCodeGenerator();
                    Bitmap bitmap = q.generate(qr, 100);
                    canvas.drawBitmap(bitmap, 30, height, paint);
                    // The advance of 104 leaves 4 points below a QR generated with size 100.
                    height += 104;
                } else  {
                    canvas.drawText(s, 30, height, paint);
                    height += lineLength;
                }

                // The break is checked after drawing: with text only, height runs 30, 44, 58 and
                // so on, and the 56th line moves it to 814, which exceeds 812, so a full page
                // holds 56 lines.
                if (height > pageHeight - 30) {
                    pdfDocument.finishPage(page);
                    page = pdfDocument.startPage(pageInfo);
                    canvas = page.getCanvas();
                    // The new page's canvas needs the same white fill; the paint keeps its
                    // typeface, size and antialiasing, so only the colour is switched back.
                    paint.setColor(Color.WHITE);
                    canvas.drawPaint(paint);
                    paint.setColor(Color.BLACK);
                    height = 30;
                }
            }

            // The current page must be finished before writeTo, which writes the finished pages to
            // the stream.
            pdfDocument.finishPage(page);
            pdfDocument.writeTo(fileOutputStream);
            pdfDocument.close();
            fileOutputStream.close();

            Toast.makeText(context, "Generiran PDF: " + file.getPath(), Toast.LENGTH_LONG).show();
            // The authority must match a FileProvider declared for the app; getUriForFile throws
            // if the file lies outside its configured paths, which lands in the catch below.
            Uri uri = FileProvider.getUriForFile(context, "mk.ekstrakt.fiscalit.fileprovider", file);

            shareDocument(uri, title, context);

        } catch (Exception e) {
            e.printStackTrace();
            Util.showAlert(context, "Greška", e.getMessage());
        }
    }

    private static void shareDocument(Uri emailFileUri, String title, Context context) {
        Intent mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("application/pdf");
        // The subject joins the title with three Settings values, the last two separated by a
        // slash.
        mShareIntent.putExtra(Intent.EXTRA_SUBJECT, title + " " + Settings.get("")
                + " " + Settings.get("storeUnit") + "/" +  Settings.get("storeUnitNumber"));
        mShareIntent.putExtra(Intent.EXTRA_STREAM, emailFileUri);
        // The recipient address is added only when the reportsEmail setting is non-null.
        if (Settings.get("reportsEmail") != null) {
            mShareIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{Settings.get("reportsEmail")});
        }

        context.startActivity(mShareIntent);
    }

    private static void share(Uri emailFileUri, Context context) {
        Intent intentToEmailFile = new Intent(Intent.ACTION_SEND);
        intentToEmailFile.setType("application/pdf");
        intentToEmailFile.putExtra(Intent.EXTRA_STREAM, emailFileUri);
        Intent chooserIntent = Intent.createChooser(intentToEmailFile, "Send email");
        context.startActivity(chooserIntent);
    }

}
