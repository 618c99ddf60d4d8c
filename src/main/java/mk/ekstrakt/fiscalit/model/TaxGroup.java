/*
 * Room entity for the tax_groups table, with a unique index on name. Product finds its group
 * through tax_group_id on each getTaxGroup call. ReceiptItem copies tax1 and tax2 when a receipt
 * is stored, so editing a group later leaves stored items unchanged.
 */
package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.dao.Converters;

/**
 * A named pair of tax rates in percent: tax1 is PDV, tax2 is PNP (consumption tax).
 */
@Entity(tableName = "tax_groups", indices = {@Index(value = {"name"}, unique = true)})
@TypeConverters(Converters.class)
public class TaxGroup {
    // Assigned by the database on insert; Product.taxGroupID holds this value.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private Long id;

    @NonNull
    private String name;

    @NonNull
    private BigDecimal tax1;

    @NonNull
    private BigDecimal tax2;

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
}
