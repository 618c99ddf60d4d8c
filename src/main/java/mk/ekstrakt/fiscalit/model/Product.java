package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.dao.Converters;
import mk.ekstrakt.fiscalit.util.DBHelper;

/**
 * A product for sale. The price includes tax; the rates come from the product's tax group.
 */
@Entity(tableName = "products", indices = {@Index(value = {"name"}, unique = true)})
@TypeConverters(Converters.class)
public class Product {
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private Long id;

    @NonNull
    private String name;

    @NonNull
    private BigDecimal price;

    @ColumnInfo(name = "tax_group_id")
    @NonNull
    private Long taxGroupID;

    /**
     * Null when the product belongs to no product group.
     */
    @ColumnInfo(name = "product_group_id")
    private Long productGroupID;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Long getTaxGroupID() {
        return taxGroupID;
    }

    public void setTaxGroupID(Long taxGroupID) {
        this.taxGroupID = taxGroupID;
    }

    public Long getProductGroupID() {
        return productGroupID;
    }

    public void setProductGroupID(Long productGroupID) {
        this.productGroupID = productGroupID;
    }

    /**
     * Reads the tax group for taxGroupID from the database on every call, so it always matches
     * the current ID. Null when no such group exists.
     */
    public TaxGroup getTaxGroup() {
        return DBHelper.getInstance().taxGroupDAO.getTaxGroupByID(this.taxGroupID);
    }
}
