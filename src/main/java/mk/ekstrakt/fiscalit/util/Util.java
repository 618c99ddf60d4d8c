package mk.ekstrakt.fiscalit.util;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared formats and small helpers. Amounts use a dot as the decimal separator and no grouping, as
 * the fiscal request and the ZKI need, and as new BigDecimal can parse back.
 */
public class Util {

    /** Two decimals, rounded half up, e.g. 150.5 gives "150.50". */
    public static final DecimalFormat bdf = decimalFormat("0.00");
    /** At most two decimals, e.g. 2 gives "2" and 2.5 gives "2.5". */
    public static final DecimalFormat bdfo = decimalFormat("0.##");

    public static final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public static final SimpleDateFormat sdfTime = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    /** The date and time format of the ZKI. */
    public static final SimpleDateFormat sdfTimeSeconds = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

    private static DecimalFormat decimalFormat(String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat;
    }

    public static String strRepeat(String str, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(str);
        }
        return sb.toString();
    }

    public static String tr(String str) {
        return str.trim();
    }

    /**
     * Croatian OIB: 11 digits, the last a check digit of the first ten by ISO 7064 MOD 11,10.
     */
    public static boolean isValidOIB(String oib) {
        if (!oib.matches("[0-9]{11}")) {
            return false;
        }
        int a = 10;
        for (int i = 0; i < 10; i++) {
            a = (a + (oib.charAt(i) - '0')) % 10;
            if (a == 0) {
                a = 10;
            }
            a = (a * 2) % 11;
        }
        int control = 11 - a;
        if (control == 10) {
            control = 0;
        }
        return control == oib.charAt(10) - '0';
    }

    /**
     * An XML Id: it starts with a letter, as an Id must.
     */
    public static String randomUniqueID() {
        return "G" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * One log entry: the time of logging on the first line, then the XML.
     */
    public static String getXMLForLog(String xml) {
        return sdfTimeSeconds.format(new Date()) + "\n" + xml;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showAlert(Context context, String title, String message) {
        showAlert(context, title, message, null);
    }

    /**
     * A dialog with one OK button; the listener, if any, runs when OK is tapped.
     */
    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener onOkClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", onOkClickListener)
                .show();
    }

    /**
     * Copies everything and closes both streams.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            copyAll(in, out);
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }

    public static byte[] getByte(String filename) throws IOException {
        FileInputStream in = new FileInputStream(filename);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    public static String readFile(String filename) throws IOException {
        return new String(getByte(filename), StandardCharsets.UTF_8);
    }

    /**
     * Reads from the descriptor's current position to the end. The descriptor stays open; it
     * belongs to the caller.
     */
    public static byte[] readFileBinary(FileDescriptor fileDescriptor) throws IOException {
        return readAll(new FileInputStream(fileDescriptor));
    }

    /**
     * As readFileBinary, as UTF-8 text. A read error ends the text where it happened.
     */
    public static String readFile(FileDescriptor fileDescriptor) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copyAll(new FileInputStream(fileDescriptor), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyAll(in, out);
        return out.toByteArray();
    }

    private static void copyAll(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
