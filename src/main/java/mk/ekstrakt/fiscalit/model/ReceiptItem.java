package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.math.BigDecimal;
import java.math.RoundingMode;

import mk.ekstrakt.fiscalit.dao.Converters;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.util.DBHelper;

/**
 * One line of a receipt. The sold quantity is quantityA, or quantityA x quantityB when the "axb"
 * setting is on. The discount is a percentage of the line, e.g. 10 means 10%. Price, tax1 and tax2
 * are copied from the product and its tax group when the receipt is stored.
 */
@Entity(tableName = "receipt_items")
@TypeConverters(Converters.class)
public class ReceiptItem {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    @PrimaryKey
    @NonNull
    private Long id;

    @ColumnInfo(name = "product_id")
    private Long productID;

    @ColumnInfo(name = "receipt_id")
    private Long receiptID;

    private BigDecimal quantityA = BigDecimal.ZERO;

    /**
     * 1 unless "axb" is on and a second factor was entered.
     */
    private BigDecimal quantityB = BigDecimal.ONE;

    private BigDecimal price;

    private BigDecimal tax1;

    private BigDecimal tax2;

    private BigDecimal discount = BigDecimal.ZERO;

    /**
     * Set on items of the opened receipt; items read from the database load it on first use.
     */
    @Ignore
    private Product product;

    /**
     * Raises quantity A by the given amount, e.g. one more tap on the same product.
     */
    public void add(BigDecimal quantity) {
        this.quantityA = this.quantityA.add(quantity);
    }

    /**
     * Quantity A, or A x B when the "axb" setting is on.
     */
    public BigDecimal getQuantity() {
        if (Settings.getBool("axb")) {
            return this.quantityA.multiply(this.quantityB);
        }
        return this.quantityA;
    }

    /**
     * The unit price less the discount percentage, e.g. 20.00 with 10% gives 18.00.
     */
    public BigDecimal getPriceWithDiscount() {
        return this.getPrice().multiply(HUNDRED.subtract(this.discount)).divide(HUNDRED, 2, RoundingMode.HALF_UP);
    }

    /**
     * Quantity x price less the discount percentage, rounded to two decimals. Negative for storno
     * items, whose quantity is negative.
     */
    public BigDecimal getTotal() {
        return this.getPrice().multiply(this.getQuantity()).multiply(HUNDRED.subtract(this.discount)).divide(HUNDRED, 2, RoundingMode.HALF_UP);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductID() {
        return productID;
    }

    public void setProductID(Long productID) {
        this.productID = productID;
    }

    public Long getReceiptID() {
        return receiptID;
    }

    public void setReceiptID(Long receiptID) {
        this.receiptID = receiptID;
    }

    /**
     * Loads the product by productID when none was set, and keeps it for later calls.
     */
    public Product getProduct() {
        if (this.product == null && this.productID != null) {
            this.product = DBHelper.getInstance().productDAO.getProductByID(this.productID);
        }
        return product;
    }

    /**
     * Also sets productID, so items of the opened receipt can be matched by product.
     */
    public void setProduct(Product product) {
        this.product = product;
        this.productID = product.getId();
    }

    public BigDecimal getQuantityA() {
        return quantityA;
    }

    public void setQuantityA(BigDecimal quantityA) {
        this.quantityA = quantityA;
    }

    public BigDecimal getQuantityB() {
        return quantityB;
    }

    public void setQuantityB(BigDecimal quantityB) {
        this.quantityB = quantityB;
    }

    /**
     * The stored unit price, or the product's current price while the item is not stored yet.
     */
    public BigDecimal getPrice() {
        if (this.price == null) {
            return this.getProduct().getPrice();
        }
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTax1() {
        return tax1;
    }

    public void setTax1(BigDecimal tax1) {
        this.tax1 = tax1;
    }

    public BigDecimal getTax2() {
        return tax2;
    }

    public void setTax2(BigDecimal tax2) {
        this.tax2 = tax2;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }
}
