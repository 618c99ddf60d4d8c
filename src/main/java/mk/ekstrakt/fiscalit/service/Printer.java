/*
 * Renders receipts and the sold-products report as 32-column printer text. Every render step
 * writes into the shared buffer field through append, which ends lines with CR LF, or through
 * setJustification and doubleHeight, which add sequences with no line end. The public print
 * methods call the render steps in a fixed order and return the buffer. printReceipt empties the
 * buffer only when asked to, so otherwise the next print follows the earlier text;
 * printReportProdaniArtikli always empties it. Settings flags such as uSustavPDV, demoMode and
 * fiscalMode choose the layout.
 */
package mk.ekstrakt.fiscalit.service;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import mk.ekstrakt.fiscalit.bean.SoldProduct;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.reports.Report;
import mk.ekstrakt.fiscalit.reports.ReportProdaniArtikli;
import mk.ekstrakt.fiscalit.util.Util;

public class Printer {

    /**
     * Collects the output of all render calls and keeps growing until a print method resets it to
     * empty.
     */
    String buffer = "";
    String newLine = new String(new char[]{(byte)0x0d, (byte)0x0a});
    /**
     * Both rules are 32 characters wide, the same width every table row below is padded to.
     */
    String horizontalLine = Util.strRepeat("-", 32);
    String doubleLine = Util.strRepeat("=", 32);

    /**
     * Writes straight to buffer with no line end, so callers put the on and off calls around text
     * appended without a newline and end the line afterwards.
     */
    private void doubleHeight(boolean toggle) {
        if(toggle) {
            buffer += new String(new char[]{});
        } else {
            buffer += new String(new char[]{});
        }
    }

    /**
     * Sequences go in with no line end so that they come before the next text; an unknown type
     * appends nothing.
     */
    private void setJustification(String type){
        switch(type) {
            case "left":
               append(new String(new char[]{}), false);
                break;

            case "center":
                append(new String(new char[]{}), false);
                break;

            case "right":
                append(new String(new char[]{}), false);
                break;

            default:

                break;

        }
    }

    /**
     * Strings longer than maxLen are cut to their first maxLen characters, whatever the alignment.
     * Shorter ones are filled with spaces on the left when rightAlign is set, otherwise on the
     * right. For example, ("Iznos", 8, true) gives three spaces then "Iznos", and ("Kolicina", 5,
     * false) gives "Kolic". A null str throws NullPointerException.
     */
    private String padString(String str, int maxLen, boolean rightAlign) {
        String res = "";
        if(str.length() > maxLen){
            res = str.substring(0,maxLen);
        } else {
            if (rightAlign){
                res += Util.strRepeat(" ", Math.max(maxLen - str.length(), 0));
                res += str;
            } else {
                res += str;
                res += Util.strRepeat(" ", Math.max(maxLen - str.length(), 0));
            }
        }
        return res;
    }

    private void append(String line, boolean addNewLine) {
        buffer += line;
        if (addNewLine) {
            buffer += newLine;
        }
    }

    private void append() {
        append("", true);
    }

    private void append(String line) {
        append(line, true);
    }

    /**
     * Sections follow a fixed order, each followed by an empty line: header, product table, tax
     * table (only when uSustavPDV is set), payment details, footer. With clear false, the text
     * stays in buffer and comes back at the start of the next print.
     */
    public String printReceipt(Receipt receipt, boolean clear) {
        String res;

        append();

        append(new String(new char[]{}), false);
        append(new String(new char[]{}), false);

        setJustification("left");
        append();

        renderReceiptHeader(receipt);
        append();

        renderReceiptProductsTable(receipt);
        append();

        if(Settings.getBool("uSustavPDV")) {
            renderReceiptTaxTable(receipt);
            append();
        }

        renderReceiptDetails(receipt);
        append();

        renderReceiptFooter(receipt);
        append();

        res = buffer;
        if(clear){
            buffer = "";
        }
        return res;
    }

    /**
     * Each "\n"-separated line of printerHeader becomes its own line. The line after them depends
     * on demoMode.
     */
    private void renderReceiptHeader(Receipt receipt) {
        setJustification("center");
        String tmpArr[];
        tmpArr = Settings.get("printerHeader").split("\n");
        for(String tmpS : tmpArr) {
            append(tmpS);
        }

        if(Settings.getBool("demoMode")) {
            append("Local: --DEMO--");
        } else {
            append("" + Settings.get(""));
        }
        append();

        setJustification("left");

        // Receipt number, store unit and unit number joined by slashes, then a space and the
        // receipt time, all on one line.
        append(receipt.getBroj() + "/" + Settings.get("storeUnit") + "/" + Settings.get("storeUnitNumber"), false);
        append(" ", false);
        append(Util.sdfTime.format(receipt.getDate()));
    }

    private void renderReceiptProductsTable(Receipt receipt) {
        String tmpStr;

        // Column headings; every variant fills exactly 32 characters, as in 22+10, 15+10+7 or
        // 10+10+12.
        if(Settings.getBool("uSustavPDV")) {
            append( padString("", 22, false)
                    + padString("", 10, true) );
        } else {
            append("");
        }

        if(Settings.getBool("")) {
            append( padString("Kolicina", 15, false)
                    + padString("Cijena", 10, false)
                    + padString("", 7, true) );
        } else {
            append( padString("Kolicina", 10, true)
                    + padString("Cijena", 10, true)
                    + padString("Iznos", 12, true) );
        }

        append(horizontalLine);

        for(int i = 0; i < receipt.getItems().size(); i++) {
            ReceiptItem item = receipt.getItems().get(i);

            // In this layout each item takes three lines: name with unit price, a quantity line,
            // and the amount (quantity × price, unrounded here). The amount is right-aligned to
            // the line end or placed after the tax rate.
            if(Settings.getBool("")) {
                append(item.getProduct().getName() + " (" + Util.bdf.format(item.getProduct().getPrice()) + ")");
                String tmpStrKol = Util.bdf.format(item.getQuantityA())
                        + "" + Util.bdf.format(item.getQuantityB())
                        + "=" + Util.bdf.format(item.getQuantity())
                        + ""  + Util.bdf.format(item.getProduct().getPrice());

                append(tmpStrKol);
                if (Settings.getBool("uSustavPDV")) {
                    append(padString(Util.bdf.format(item.getTax1()) + "%", 10, false) +
                            padString(Util.bdf.format(item.getQuantity().multiply(item.getProduct().getPrice())), 22, true));
                } else {
                    append(padString(Util.bdf.format(item.getQuantity().multiply(item.getProduct().getPrice())), 32, true));
                }
            } else {
                if (Settings.getBool("uSustavPDV")) {
                    append(padString(item.getProduct().getName(), 22, false) +
                            padString(Util.bdf.format(item.getTax1()) + "%", 10, true));
                } else {
                    append(item.getProduct().getName());
                }
                // Quantity, unit price and quantity × price in columns of 10, 10 and 12, 32 in
                // all.
                append(padString(Util.bdf.format(item.getQuantity()), 10, true) +
                        padString(Util.bdf.format(item.getProduct().getPrice()), 10, true) +
                        padString(Util.bdf.format(item.getQuantity().multiply(item.getProduct().getPrice())), 12, true));
            }

            // Added only for a discount above zero. The deduction is |quantity| × price × discount
            // / 100, kept to 4 decimals with HALF_UP: quantity 2, price 10, discount 15 gives 300
            // / 100 = 3.0000, printed after a minus sign.
            if (item.getDiscount().compareTo(BigDecimal.ZERO) > 0) {
                append(padString("Popust", 10, true) +
                        padString(Util.bdf.format(item.getDiscount()) + "%", 11, true) +
                        padString("-" + Util.bdf.format(item.getQuantity().abs()
                                .multiply(item.getProduct().getPrice())
                                .multiply(item.getDiscount())
                                .divide(new BigDecimal(100), 4, RoundingMode.HALF_UP)), 11, true));
            }
        }

        append(horizontalLine);

        // The 15-character label plus the total padded to 17 fill the line. It is written without
        // a break so that the toggles enclose only this text, and the append() after them ends the
        // line.
        doubleHeight(true);

        tmpStr = "ZA PLATITI (kn)"
                + padString(Util.bdf.format(receipt.calculateTotal()), 17, true);
        append(tmpStr, false);

        doubleHeight(false);

        append();
    }

    /**
     * Groups items by their tax1 and by their tax2 rate, keyed by the formatted rate so that equal
     * rates share one row, and sums each group's base and tax. printReceipt calls this only when
     * uSustavPDV is set. Rows come out in HashMap iteration order, not sorted.
     */
    private void renderReceiptTaxTable(Receipt receipt) {
        class Tax {
            BigDecimal osnovica = BigDecimal.ZERO;
            BigDecimal tax;
            BigDecimal total = BigDecimal.ZERO;
            public Tax(BigDecimal t) {
                tax = t;
            }
        }

        String tmpStr = "";
        boolean hasPDV = false;
        boolean hasPNP = false;
        BigDecimal osnovica;
        BigDecimal totalTax = BigDecimal.ZERO;

        HashMap<String, Tax> tax_1 = new HashMap<String, Tax>();
        HashMap<String, Tax> tax_2 = new HashMap<String, Tax>();

        BigDecimal sto = new BigDecimal(100);

        Tax tmpTax = new Tax(BigDecimal.ZERO);

        for(int i = 0; i < receipt.getItems().size(); i++) {
            ReceiptItem item = receipt.getItems().get(i);

            // Net base is price × quantity less the discount, divided by (100 + tax1 + tax2) /
            // 100. With price 125, quantity 1, no discount, tax1 25 and tax2 0, that is 125 /
            // 1.2500 = 100.0000, and tax1 then adds 100 × 0.25 = 25 to its group. Divisions keep 4
            // decimals, HALF_UP.
            osnovica = (item.getPrice().multiply(item.getQuantity())).multiply(
                            BigDecimal.ONE.subtract(
                            item.getDiscount().divide(sto, 4, RoundingMode.HALF_UP)))
                            .divide((sto
                                    .add(item.getTax1())
                                    .add(item.getTax2()))
                                    .divide(sto, 4, RoundingMode.HALF_UP), 4, RoundingMode.HALF_UP);

            // The first item with a given rate creates its group; later items with that rate add
            // to it.
            if(!tax_1.containsKey(Util.bdf.format(item.getTax1()))) {
                tax_1.put(Util.bdf.format(item.getTax1()), new Tax(item.getTax1()));
            }

            if(!tax_2.containsKey(Util.bdf.format(item.getTax2()))) {
                tax_2.put(Util.bdf.format(item.getTax2()), new Tax(item.getTax2()));
            }

            tmpTax = tax_1.get(Util.bdf.format(item.getTax1()));
            tmpTax.osnovica = tmpTax.osnovica.add(osnovica);
            tmpTax.total = tmpTax.total.add(osnovica.multiply(item.getTax1().divide(sto, 4, RoundingMode.HALF_UP)));

            tmpTax = tax_2.get(Util.bdf.format(item.getTax2()));
            tmpTax.osnovica = tmpTax.osnovica.add(osnovica);
            tmpTax.total = tmpTax.total.add(osnovica.multiply(item.getTax2().divide(sto, 4, RoundingMode.HALF_UP)));
        }

        //check if there are taxes other than 0%
        for(String tt : tax_2.keySet()) {
            if(BigDecimal.ZERO.compareTo(tax_2.get(tt).tax) != 0) {
                hasPNP = true;
                break;
            }
        }

        String tmpPDVstr = "";
        // Zero rates are left out of both the rows and totalTax. The tax1 rows are built into a
        // string first, because whether they print is decided only once both flags are known.
        for(String tt : tax_1.keySet()) {
            Tax t1 = tax_1.get(tt);
            if(BigDecimal.ZERO.compareTo(t1.tax) != 0) {
                hasPDV = true;
                tmpPDVstr += padString("", 6, false)
                        + padString(Util.bdf.format(t1.tax)+"%", 6, true)
                        + padString(Util.bdf.format(t1.osnovica), 12, true)
                        + padString(Util.bdf.format(t1.total), 8, true) + newLine;
                totalTax = totalTax.add(t1.total);
            }
        }

        // When there is no non-zero rate to show, nothing is appended; the caller still adds its
        // empty line.
        if(Settings.getBool("uSustavPDV")) { //we are in PDV
            if(!hasPDV && !hasPNP) {
                return;
            }
        } else {
            if(!hasPNP)
                return;
        }

        append( padString("Porez", 6, false)
                + padString("Stopa", 6, true)
                + padString("Osnovica", 12, true)
                + padString("Iznos", 8, true) );

        append(horizontalLine);

        if(Settings.getBool("uSustavPDV")) {
            append(tmpPDVstr);
        }

        // tax2 rows come after the tax1 rows and add to the same totalTax.
        for(String tt : tax_2.keySet()) {
            Tax t2 = tax_2.get(tt);
            if(BigDecimal.ZERO.compareTo(t2.tax) != 0) {
                append(padString("", 6, false)
                        + padString(Util.bdf.format(t2.tax)+"%", 6, true)
                        + padString(Util.bdf.format(t2.osnovica), 12, true)
                        + padString(Util.bdf.format(t2.total), 8, true));
                totalTax = totalTax.add(t2.total);
            }
        }

        append(horizontalLine);

        tmpStr = ""
                + padString(Util.bdf.format(totalTax), 13, true);
        append(tmpStr);
    }

    private void renderReceiptDetails(Receipt receipt) {
        setJustification("left");
        String paymentMethod = receipt.getPaymentMethod();
        // paymentMethod must not be null, since hashCode() is called on it. If no branch matches,
        // no payment text is appended and append("") just ends the line.
        int hashCode = paymentMethod.hashCode();
        if (hashCode == 71 && paymentMethod.equals("")) {
            append("Pl: Gotovina", false);
        } else if (hashCode == 75 && paymentMethod.equals("")) {
            append("Pl: Kartica", false);
        } else if (hashCode == 79 && paymentMethod.equals("")) {
            append("Pl: Ostalo", false);
        }
        append("");
        // In fiscal mode the receipt's getZki() and getJir() values are printed, each after an
        // empty line.
        if(Settings.getBool("fiscalMode")) {
            append("");
            append(receipt.getZki());
            append("");
            append(receipt.getJir());
        }
    }

    private void renderReceiptFooter(Receipt receipt) {
        String[] tmpArr;
        setJustification("center");
        // The napomenaNijeUPDV note is printed only outside uSustavPDV mode, above the footer
        // lines.
        if(!Settings.getBool("uSustavPDV")) {
            append(Settings.get("napomenaNijeUPDV"));
        }

        append();

        tmpArr = Settings.get("printerFooter").split("\n");
        for(int i = 0; i < tmpArr.length; i++) {
            append(tmpArr[i]);
        }
        setJustification("left");
    }

    /**
     * Casts to ReportProdaniArtikli, so any other Report subtype, such as ReportRekapitulacija,
     * throws ClassCastException. Unlike printReceipt, this method always empties buffer.
     */
    public String printReportProdaniArtikli(Report report) {
        String res;

        append();
        append();
        append();

        append(new String(new char[]{}), false);
        append(new String(new char[]{}), false);

        setJustification("left");
        append();

        renderReportHeader(report);
        append();

        renderReportTitle(report);
        append();

        renderReportProdaniArtikli((ReportProdaniArtikli) report);
        append();
        append();

        append();
        append();

        append();

        res = buffer;
        buffer = "";
        return res;
    }

    /**
     * The text without the printer's control characters (\r included), for showing on screen; the
     * line feeds stay.
     */
    public static String clean(String text) {
        // The character class covers 0x00–0x09, 0x0B–0x1F and 0x7F, which leaves 0x0A as the only
        // control code kept.
        return text.replaceAll("[\\x00-\\x09\\x0B-\\x1F\\x7F]", "");
    }

    /**
     * The same header lines as on receipts, without the demoMode branch and the receipt-number
     * line.
     */
    private void renderReportHeader(Report report) {
        setJustification("center");
        String tmpArr[];
        tmpArr = Settings.get("printerHeader").split("\n");
        for(int i = 0; i < tmpArr.length; i++) {
            append(tmpArr[i]);
        }
        append("" + Settings.get(""));
        append();
        setJustification("left");
    }

    /**
     * One block per product (name, then quantity and amount), and the sum of the amounts.
     */
    private void renderReportProdaniArtikli(ReportProdaniArtikli report) {
        // With an empty product list, only the headings, both rules and a zero total are printed.
        // The operator line appears only when the report was built for a single operator.
        BigDecimal total = BigDecimal.ZERO;
        if (report.getOperater() != null) {
            append("Operater: " + report.getOperater().getName());
        }
        append(padString("Kolicina", 10, true) + padString("Iznos", 22, true));
        append(horizontalLine);
        for (SoldProduct soldProduct : report.getSoldProducts()) {
            append(soldProduct.getName());
            append(padString(Util.bdf.format(soldProduct.getQuantity()), 10, true)
                    + padString(Util.bdf.format(soldProduct.getTotal()), 22, true));
            total = total.add(soldProduct.getTotal());
        }
        append(horizontalLine);
        // "UKUPNO" is 6 characters and the sum is padded to 26, which fills the 32-column line.
        append("UKUPNO" + padString(Util.bdf.format(total), 26, true));
    }

    /**
     * The title sits between the height toggles with no line break and is ended by append(); the
     * date range follows on its own line.
     */
    private void renderReportTitle(Report report) {
        setJustification("center");
        doubleHeight(true);
        append(report.getTitle(), false);
        doubleHeight(false);
        append();
        append(Util.sdf.format(report.getDateFrom()) + " - " + Util.sdf.format(report.getDateTo()));
        setJustification("left");
    }
}
