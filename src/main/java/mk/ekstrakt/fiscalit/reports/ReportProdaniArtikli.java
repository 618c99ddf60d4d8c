/*
 * Holds the input of a sold-products report: the sold products, a date range and an optional
 * operator. The constructor fixes the title. The title and dates go into fields inherited from
 * Report, which Printer reads when it renders the report.
 */
package mk.ekstrakt.fiscalit.reports;

import java.util.Date;
import java.util.List;

import mk.ekstrakt.fiscalit.bean.SoldProduct;
import mk.ekstrakt.fiscalit.model.Operater;

public class ReportProdaniArtikli extends Report {
    private List<SoldProduct> soldProducts;
    /**
     * The operator the report was asked for; null for all operators.
     */
    private Operater operater;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in the
     * report.
     */
    public ReportProdaniArtikli(List<SoldProduct> soldProducts, Date dateFrom, Date dateTo, Operater operater) {
        this.title = "Prodani artikli";
        this.soldProducts = soldProducts;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.operater = operater;
    }

    public List<SoldProduct> getSoldProducts() {
        return soldProducts;
    }

    public Operater getOperater() {
        return operater;
    }
}
