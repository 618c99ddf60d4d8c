/*
 * Room entity for the receipts table; its Date and BigDecimal fields are stored through
 * Converters. The items list is not a column, so a receipt read from the database has null items
 * until they are set, and calculateTotal needs them. total is a stored value kept apart from that
 * computed sum.
 */
package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import mk.ekstrakt.fiscalit.dao.Converters;

/**
 * A receipt. broj is its sequential number, zki the protective code and jir the identifier the tax
 * server returns. A storno receipt points to the receipt it cancels through stornedID, and the
 * cancelled one points back through stornoID.
 */
@Entity(tableName = "receipts", indices = {@Index(value = {"broj"}, unique = true)})
@TypeConverters(Converters.class)
public class Receipt {
    // Assigned by the database when the receipt is inserted.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private Long id;

    // Boxed and marked NonNull, so it must be set before insert; the unique index on broj rejects
    // a number already used.
    @NonNull
    private Long broj;

    private Date date;

    // Stored as set; it does not follow later changes to items, whereas calculateTotal sums them
    // again on each call.
    private BigDecimal total;

    private String paymentMethod;

    private String zki;

    private String jir;

    // A column separate from operaterID, so changing the Operater row does not change the text
    // kept here.
    private String operaterOIB;

    private BigDecimal discount;

    // This and the other boolean fields start false on a new Receipt until they are set.
    private boolean fiscalized;

    private boolean storno;

    private boolean storned;

    private Long stornedID;

    private String note;

    private Long operaterID;

    private Long stornoID;

    private String storeUnit;

    private String storeUnitNumber;

    private boolean closed;

    /**
     * Not a column: items are stored in receipt_items and set here by the caller.
     */
    @Ignore
    private List<ReceiptItem> items;

    /**
     * The sum of the item totals, e.g. 120.00 and 30.50 give 150.50.
     */
    public BigDecimal calculateTotal() {
        // Starts from zero, so an empty item list totals 0.
        BigDecimal total = BigDecimal.ZERO;
        // Throws NullPointerException if items was never set, e.g. on a receipt just read from the
        // database.
        for (ReceiptItem ri : this.items) {
            // BigDecimal.add keeps the larger scale; storno lines carry negative totals and lower
            // the sum, e.g. 120.00 plus -120.00 gives 0.00.
            total = total.add(ri.getTotal());
        }
        return total;
    }

    public List<ReceiptItem> getItems() {
        return items;
    }

    // Keeps the given list itself, so later changes to that list show in calculateTotal.
    public void setItems(List<ReceiptItem> items) {
        this.items = items;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBroj() {
        return broj;
    }

    public void setBroj(Long broj) {
        this.broj = broj;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getZki() {
        return zki;
    }

    public void setZki(String zki) {
        this.zki = zki;
    }

    public String getJir() {
        return jir;
    }

    public void setJir(String jir) {
        this.jir = jir;
    }

    public String getOperaterOIB() {
        return operaterOIB;
    }

    public void setOperaterOIB(String operaterOIB) {
        this.operaterOIB = operaterOIB;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public boolean isFiscalized() {
        return fiscalized;
    }

    public void setFiscalized(boolean fiscalized) {
        this.fiscalized = fiscalized;
    }

    public boolean isStorno() {
        return storno;
    }

    public void setStorno(boolean storno) {
        this.storno = storno;
    }

    public boolean isStorned() {
        return storned;
    }

    public void setStorned(boolean storned) {
        this.storned = storned;
    }

    public Long getStornedID() {
        return stornedID;
    }

    public void setStornedID(Long stornedID) {
        this.stornedID = stornedID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getOperaterID() {
        return operaterID;
    }

    public void setOperaterID(Long operaterID) {
        this.operaterID = operaterID;
    }

    public Long getStornoID() {
        return stornoID;
    }

    public void setStornoID(Long stornoID) {
        this.stornoID = stornoID;
    }

    public String getStoreUnit() {
        return storeUnit;
    }

    public void setStoreUnit(String storeUnit) {
        this.storeUnit = storeUnit;
    }

    public String getStoreUnitNumber() {
        return storeUnitNumber;
    }

    public void setStoreUnitNumber(String storeUnitNumber) {
        this.storeUnitNumber = storeUnitNumber;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
