package mk.ekstrakt.fiscalit.bean;

import java.math.BigDecimal;

/**
 * One row of the sold products report: a product's name with the quantity sold and the amount
 * taken for it, discounts included, over a date range.
 */
public class SoldProduct {
    private String name;

    private BigDecimal quantity;

    private BigDecimal total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
