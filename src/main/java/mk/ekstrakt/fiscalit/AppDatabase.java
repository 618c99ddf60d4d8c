/*
 * Declares the Room database over eight entity tables and exposes nine abstract getters, one per
 * DAO, which Room implements. Converters is registered for the whole database, so Date and
 * BigDecimal fields in every entity and DAO are stored as longs. DAOs come from a database
 * instance, and each one runs its queries and transactions on it.
 */
package mk.ekstrakt.fiscalit;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import mk.ekstrakt.fiscalit.dao.Converters;
import mk.ekstrakt.fiscalit.dao.KupacDAO;
import mk.ekstrakt.fiscalit.dao.OperaterDAO;
import mk.ekstrakt.fiscalit.dao.ProductDAO;
import mk.ekstrakt.fiscalit.dao.ProductGroupDAO;
import mk.ekstrakt.fiscalit.dao.ReceiptDAO;
import mk.ekstrakt.fiscalit.dao.ReceiptItemDAO;
import mk.ekstrakt.fiscalit.dao.ReportsDAO;
import mk.ekstrakt.fiscalit.dao.SettingDAO;
import mk.ekstrakt.fiscalit.dao.TaxGroupDAO;
import mk.ekstrakt.fiscalit.model.Kupac;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.model.TaxGroup;

/**
 * The app's Room database, "fiscal_it_db". Room finds the implementation, AppDatabase_Impl, by
 * name.
 */
@Database(entities = {Product.class, ProductGroup.class, TaxGroup.class, Receipt.class, ReceiptItem.class, Operater.class, Setting.class, Kupac.class}, version = 1)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    // Room supplies each getter's body. Changing a listed entity's columns without raising version
    // leaves an existing database file that Room refuses to open.
    public abstract ProductDAO getProductDAO();

    public abstract ReceiptDAO getReceiptDAO();

    public abstract ReceiptItemDAO getReceiptItemDAO();

    public abstract TaxGroupDAO getTaxGroupDAO();

    public abstract SettingDAO getSettingDAO();

    public abstract KupacDAO getKupacDAO();

    public abstract OperaterDAO getOperaterDAO();

    public abstract ProductGroupDAO getProductGroupDAO();

    public abstract ReportsDAO getReportsDAO();
}
