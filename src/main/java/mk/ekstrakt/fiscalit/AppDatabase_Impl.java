/*
 * Implements the app's Room database at schema version 1: it holds the SQL for eight tables,
 * checks their shape after a migration, and hands out one DAO of each type. createOpenHelper wraps
 * a RoomOpenHelper around the configured factory. That helper then drives the delegate below:
 * createAllTables and onCreate run for a new file, validateMigration runs after migrations, and
 * onOpen runs on every open. onOpen stores the open database in mDatabase and starts the
 * invalidation tracker, whose table list in createInvalidationTracker has to name the same tables
 * as the SQL. The DAO getters share this instance as their lock and pass it to each DAO they
 * build.
 */
package mk.ekstrakt.fiscalit;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import mk.ekstrakt.fiscalit.dao.KupacDAO;
import mk.ekstrakt.fiscalit.dao.KupacDAO_Impl;
import mk.ekstrakt.fiscalit.dao.OperaterDAO;
import mk.ekstrakt.fiscalit.dao.OperaterDAO_Impl;
import mk.ekstrakt.fiscalit.dao.ProductDAO;
import mk.ekstrakt.fiscalit.dao.ProductDAO_Impl;
import mk.ekstrakt.fiscalit.dao.ProductGroupDAO;
import mk.ekstrakt.fiscalit.dao.ProductGroupDAO_Impl;
import mk.ekstrakt.fiscalit.dao.ReceiptDAO;
import mk.ekstrakt.fiscalit.dao.ReceiptDAO_Impl;
import mk.ekstrakt.fiscalit.dao.ReceiptItemDAO;
import mk.ekstrakt.fiscalit.dao.ReceiptItemDAO_Impl;
import mk.ekstrakt.fiscalit.dao.ReportsDAO;
import mk.ekstrakt.fiscalit.dao.ReportsDAO_Impl;
import mk.ekstrakt.fiscalit.dao.SettingDAO;
import mk.ekstrakt.fiscalit.dao.SettingDAO_Impl;
import mk.ekstrakt.fiscalit.dao.TaxGroupDAO;
import mk.ekstrakt.fiscalit.dao.TaxGroupDAO_Impl;

/**
 * Concrete AppDatabase for schema version 1. It creates, checks, clears and drops the eight
 * tables, and hands out one lazily built instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter. volatile makes the getter's
   * unlocked read see a fully built object when another thread wrote it.
   */
  private volatile ProductDAO productDAO;

  private volatile ReceiptDAO receiptDAO;

  private volatile ReceiptItemDAO receiptItemDAO;

  private volatile TaxGroupDAO taxGroupDAO;

  private volatile SettingDAO settingDAO;

  private volatile KupacDAO kupacDAO;

  private volatile OperaterDAO operaterDAO;

  private volatile ProductGroupDAO productGroupDAO;

  private volatile ReportsDAO reportsDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1. The first hash string after the delegate is the
    // same literal that createAllTables writes into room_master_table, and RoomOpenHelper compares
    // the stored value with it on open, so the two literals must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT means SQLite never reuses a product id, even after the highest row is
        // deleted. tax_group_id and product_group_id are plain integers with no foreign key, so
        // nothing stops them pointing at groups that do not exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `price` INTEGER NOT NULL, `tax_group_id` INTEGER NOT NULL, `product_group_id` INTEGER)");
        // These index statements lack IF NOT EXISTS and succeed only because this method runs
        // against a new database. The unique index rejects a second product with the same name.
        _db.execSQL("CREATE UNIQUE INDEX `index_products_name` ON `products` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_product_groups_name` ON `product_groups` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tax_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `tax1` INTEGER NOT NULL, `tax2` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_tax_groups_name` ON `tax_groups` (`name`)");
        // broj is unique through index_receipts_broj, so two receipts cannot share a number.
        // fiscalized, storno, storned and closed are NOT NULL integers and must always be
        // supplied. Links such as operaterID, stornoID, stornedID and kupacID are nullable
        // integers without foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `broj` INTEGER NOT NULL, `date` INTEGER, `total` INTEGER, `paymentMethod` TEXT, `zki` TEXT, `jir` TEXT, `operaterOIB` TEXT, `discount` INTEGER, `fiscalized` INTEGER NOT NULL, `storno` INTEGER NOT NULL, `storned` INTEGER NOT NULL, `stornedID` INTEGER, `note` TEXT, `operaterID` INTEGER, `stornoID` INTEGER, `storeUnit` TEXT, `storeUnitNumber` TEXT, `closed` INTEGER NOT NULL, `kupacID` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX `index_receipts_broj` ON `receipts` (`broj`)");
        // receipt_items and operaters use INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may
        // hand out an id again after the row holding the largest id is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipt_items` (`id` INTEGER NOT NULL, `product_id` INTEGER, `receipt_id` INTEGER, `quantityA` INTEGER, `quantityB` INTEGER, `price` INTEGER, `tax1` INTEGER, `tax2` INTEGER, `discount` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operaters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `oib` TEXT, `code` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // settings is keyed by name, so each setting name holds exactly one value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_settings_name` ON `settings` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kupci` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `naziv` TEXT, `oib` TEXT, `adresa` TEXT, `kontakt` TEXT, `email` TEXT, `napomena` TEXT)");
        // room_master_table keeps this schema's identity hash, and INSERT OR REPLACE leaves a
        // single row even if the statement runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f14249b08a9d9a0ce7e472f47f54356\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `product_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `tax_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `receipts`");
        _db.execSQL("DROP TABLE IF EXISTS `receipt_items`");
        _db.execSQL("DROP TABLE IF EXISTS `operaters`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `kupci`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(5);
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsProducts.put("price", new TableInfo.Column("price", "INTEGER", true, 0));
        _columnsProducts.put("tax_group_id", new TableInfo.Column("tax_group_id", "INTEGER", true, 0));
        _columnsProducts.put("product_group_id", new TableInfo.Column("product_group_id", "INTEGER", false, 0));
        // No table here declares foreign keys, so every expected foreign-key set is empty, and a
        // migration that adds a foreign key fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(1);
        // An index must match by name, uniqueness and column list, so renaming index_products_name
        // in the CREATE statement alone would make this check fail.
        _indicesProducts.add(new TableInfo.Index("index_products_name", true, Arrays.asList("name")));
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          // The message names both the table and its model class, so a failed migration shows
          // which entity's shape differs.
          throw new IllegalStateException("Migration didn't properly handle products(mk.ekstrakt.fiscalit.model.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsProductGroups = new HashMap<String, TableInfo.Column>(2);
        _columnsProductGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProductGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductGroups = new HashSet<TableInfo.Index>(1);
        _indicesProductGroups.add(new TableInfo.Index("index_product_groups_name", true, Arrays.asList("name")));
        final TableInfo _infoProductGroups = new TableInfo("product_groups", _columnsProductGroups, _foreignKeysProductGroups, _indicesProductGroups);
        final TableInfo _existingProductGroups = TableInfo.read(_db, "product_groups");
        if (! _infoProductGroups.equals(_existingProductGroups)) {
          throw new IllegalStateException("Migration didn't properly handle product_groups(mk.ekstrakt.fiscalit.model.ProductGroup).\n"
                  + " Expected:\n" + _infoProductGroups + "\n"
                  + " Found:\n" + _existingProductGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsTaxGroups = new HashMap<String, TableInfo.Column>(4);
        _columnsTaxGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTaxGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTaxGroups.put("tax1", new TableInfo.Column("tax1", "INTEGER", true, 0));
        _columnsTaxGroups.put("tax2", new TableInfo.Column("tax2", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxGroups = new HashSet<TableInfo.Index>(1);
        _indicesTaxGroups.add(new TableInfo.Index("index_tax_groups_name", true, Arrays.asList("name")));
        final TableInfo _infoTaxGroups = new TableInfo("tax_groups", _columnsTaxGroups, _foreignKeysTaxGroups, _indicesTaxGroups);
        final TableInfo _existingTaxGroups = TableInfo.read(_db, "tax_groups");
        if (! _infoTaxGroups.equals(_existingTaxGroups)) {
          throw new IllegalStateException("Migration didn't properly handle tax_groups(mk.ekstrakt.fiscalit.model.TaxGroup).\n"
                  + " Expected:\n" + _infoTaxGroups + "\n"
                  + " Found:\n" + _existingTaxGroups);
        }
        // Initial capacity 20 equals the number of receipts columns listed below.
        final HashMap<String, TableInfo.Column> _columnsReceipts = new HashMap<String, TableInfo.Column>(20);
        // Besides id, only broj and the four flag columns are marked non-null, which matches the
        // NOT NULL columns in the CREATE statement.
        _columnsReceipts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReceipts.put("broj", new TableInfo.Column("broj", "INTEGER", true, 0));
        _columnsReceipts.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsReceipts.put("total", new TableInfo.Column("total", "INTEGER", false, 0));
        _columnsReceipts.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0));
        _columnsReceipts.put("zki", new TableInfo.Column("zki", "TEXT", false, 0));
        _columnsReceipts.put("jir", new TableInfo.Column("jir", "TEXT", false, 0));
        _columnsReceipts.put("operaterOIB", new TableInfo.Column("operaterOIB", "TEXT", false, 0));
        _columnsReceipts.put("discount", new TableInfo.Column("discount", "INTEGER", false, 0));
        _columnsReceipts.put("fiscalized", new TableInfo.Column("fiscalized", "INTEGER", true, 0));
        _columnsReceipts.put("storno", new TableInfo.Column("storno", "INTEGER", true, 0));
        _columnsReceipts.put("storned", new TableInfo.Column("storned", "INTEGER", true, 0));
        _columnsReceipts.put("stornedID", new TableInfo.Column("stornedID", "INTEGER", false, 0));
        _columnsReceipts.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsReceipts.put("operaterID", new TableInfo.Column("operaterID", "INTEGER", false, 0));
        _columnsReceipts.put("stornoID", new TableInfo.Column("stornoID", "INTEGER", false, 0));
        _columnsReceipts.put("storeUnit", new TableInfo.Column("storeUnit", "TEXT", false, 0));
        _columnsReceipts.put("storeUnitNumber", new TableInfo.Column("storeUnitNumber", "TEXT", false, 0));
        _columnsReceipts.put("closed", new TableInfo.Column("closed", "INTEGER", true, 0));
        _columnsReceipts.put("kupacID", new TableInfo.Column("kupacID", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceipts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceipts = new HashSet<TableInfo.Index>(1);
        _indicesReceipts.add(new TableInfo.Index("index_receipts_broj", true, Arrays.asList("broj")));
        final TableInfo _infoReceipts = new TableInfo("receipts", _columnsReceipts, _foreignKeysReceipts, _indicesReceipts);
        final TableInfo _existingReceipts = TableInfo.read(_db, "receipts");
        if (! _infoReceipts.equals(_existingReceipts)) {
          throw new IllegalStateException("Migration didn't properly handle receipts(mk.ekstrakt.fiscalit.model.Receipt).\n"
                  + " Expected:\n" + _infoReceipts + "\n"
                  + " Found:\n" + _existingReceipts);
        }
        final HashMap<String, TableInfo.Column> _columnsReceiptItems = new HashMap<String, TableInfo.Column>(9);
        _columnsReceiptItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReceiptItems.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0));
        _columnsReceiptItems.put("receipt_id", new TableInfo.Column("receipt_id", "INTEGER", false, 0));
        _columnsReceiptItems.put("quantityA", new TableInfo.Column("quantityA", "INTEGER", false, 0));
        _columnsReceiptItems.put("quantityB", new TableInfo.Column("quantityB", "INTEGER", false, 0));
        _columnsReceiptItems.put("price", new TableInfo.Column("price", "INTEGER", false, 0));
        _columnsReceiptItems.put("tax1", new TableInfo.Column("tax1", "INTEGER", false, 0));
        _columnsReceiptItems.put("tax2", new TableInfo.Column("tax2", "INTEGER", false, 0));
        _columnsReceiptItems.put("discount", new TableInfo.Column("discount", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptItems = new HashSet<TableInfo.ForeignKey>(0);
        // receipt_items declares no index, so the expected set is empty, and an index added by a
        // migration would make the comparison fail.
        final HashSet<TableInfo.Index> _indicesReceiptItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptItems = new TableInfo("receipt_items", _columnsReceiptItems, _foreignKeysReceiptItems, _indicesReceiptItems);
        final TableInfo _existingReceiptItems = TableInfo.read(_db, "receipt_items");
        if (! _infoReceiptItems.equals(_existingReceiptItems)) {
          throw new IllegalStateException("Migration didn't properly handle receipt_items(mk.ekstrakt.fiscalit.model.ReceiptItem).\n"
                  + " Expected:\n" + _infoReceiptItems + "\n"
                  + " Found:\n" + _existingReceiptItems);
        }
        final HashMap<String, TableInfo.Column> _columnsOperaters = new HashMap<String, TableInfo.Column>(4);
        _columnsOperaters.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOperaters.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsOperaters.put("oib", new TableInfo.Column("oib", "TEXT", false, 0));
        _columnsOperaters.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperaters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperaters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperaters = new TableInfo("operaters", _columnsOperaters, _foreignKeysOperaters, _indicesOperaters);
        final TableInfo _existingOperaters = TableInfo.read(_db, "operaters");
        if (! _infoOperaters.equals(_existingOperaters)) {
          throw new IllegalStateException("Migration didn't properly handle operaters(mk.ekstrakt.fiscalit.model.Operater).\n"
                  + " Expected:\n" + _infoOperaters + "\n"
                  + " Found:\n" + _existingOperaters);
        }
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(2);
        // The settings key is the TEXT column name, at primary-key position 1.
        _columnsSettings.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(1);
        // Listed in addition to the primary key because the CREATE statements also build
        // index_settings_name on the same column.
        _indicesSettings.add(new TableInfo.Index("index_settings_name", true, Arrays.asList("name")));
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (! _infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle settings(mk.ekstrakt.fiscalit.model.Setting).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsKupci = new HashMap<String, TableInfo.Column>(7);
        // In kupci only id is non-null; every other column accepts null, as in its CREATE
        // statement.
        _columnsKupci.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsKupci.put("naziv", new TableInfo.Column("naziv", "TEXT", false, 0));
        _columnsKupci.put("oib", new TableInfo.Column("oib", "TEXT", false, 0));
        _columnsKupci.put("adresa", new TableInfo.Column("adresa", "TEXT", false, 0));
        _columnsKupci.put("kontakt", new TableInfo.Column("kontakt", "TEXT", false, 0));
        _columnsKupci.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsKupci.put("napomena", new TableInfo.Column("napomena", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKupci = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKupci = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKupci = new TableInfo("kupci", _columnsKupci, _foreignKeysKupci, _indicesKupci);
        final TableInfo _existingKupci = TableInfo.read(_db, "kupci");
        if (! _infoKupci.equals(_existingKupci)) {
          throw new IllegalStateException("Migration didn't properly handle kupci(mk.ekstrakt.fiscalit.model.Kupac).\n"
                  + " Expected:\n" + _infoKupci + "\n"
                  + " Found:\n" + _existingKupci);
        }
      }
    }, "5f14249b08a9d9a0ce7e472f47f54356", "33a203a1079876984bdd27c80905830a");
    // configuration.name becomes the file name the helper opens, and _openCallback is what routes
    // open events to the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table whose writes should notify observers. A table added to the SQL but left
    // out of this list would not trigger refreshes of queries that read it.
    return new InvalidationTracker(this, "products","product_groups","tax_groups","receipts","receipt_items","operaters","settings","kupci");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes either commit together or not at all. No foreign keys are declared, so
      // their order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `product_groups`");
      _db.execSQL("DELETE FROM `tax_groups`");
      _db.execSQL("DELETE FROM `receipts`");
      _db.execSQL("DELETE FROM `receipt_items`");
      _db.execSQL("DELETE FROM `operaters`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `kupci`");
      // Reached only if every delete succeeded. If one throws, endTransaction in the finally block
      // rolls all of them back and the exception still propagates.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller has its own
      // transaction open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProductDAO getProductDAO() {
    if (productDAO != null) {
      return productDAO;
    } else {
      synchronized(this) {
        if(productDAO == null) {
          // The DAO receives this database and runs its queries through it.
          productDAO = new ProductDAO_Impl(this);
        }
        return productDAO;
      }
    }
  }

  @Override
  public ReceiptDAO getReceiptDAO() {
    if (receiptDAO != null) {
      return receiptDAO;
    } else {
      synchronized(this) {
        if(receiptDAO == null) {
          receiptDAO = new ReceiptDAO_Impl(this);
        }
        return receiptDAO;
      }
    }
  }

  @Override
  public ReceiptItemDAO getReceiptItemDAO() {
    if (receiptItemDAO != null) {
      return receiptItemDAO;
    } else {
      synchronized(this) {
        if(receiptItemDAO == null) {
          receiptItemDAO = new ReceiptItemDAO_Impl(this);
        }
        return receiptItemDAO;
      }
    }
  }

  @Override
  public TaxGroupDAO getTaxGroupDAO() {
    if (taxGroupDAO != null) {
      return taxGroupDAO;
    } else {
      synchronized(this) {
        if(taxGroupDAO == null) {
          taxGroupDAO = new TaxGroupDAO_Impl(this);
        }
        return taxGroupDAO;
      }
    }
  }

  @Override
  public SettingDAO getSettingDAO() {
    if (settingDAO != null) {
      return settingDAO;
    } else {
      synchronized(this) {
        if(settingDAO == null) {
          settingDAO = new SettingDAO_Impl(this);
        }
        return settingDAO;
      }
    }
  }

  @Override
  public KupacDAO getKupacDAO() {
    if (kupacDAO != null) {
      return kupacDAO;
    } else {
      synchronized(this) {
        if(kupacDAO == null) {
          kupacDAO = new KupacDAO_Impl(this);
        }
        return kupacDAO;
      }
    }
  }

  @Override
  public OperaterDAO getOperaterDAO() {
    if (operaterDAO != null) {
      return operaterDAO;
    } else {
      synchronized(this) {
        if(operaterDAO == null) {
          operaterDAO = new OperaterDAO_Impl(this);
        }
        return operaterDAO;
      }
    }
  }

  @Override
  public ProductGroupDAO getProductGroupDAO() {
    if (productGroupDAO != null) {
      return productGroupDAO;
    } else {
      synchronized(this) {
        if(productGroupDAO == null) {
          productGroupDAO = new ProductGroupDAO_Impl(this);
        }
        return productGroupDAO;
      }
    }
  }

  @Override
  public ReportsDAO getReportsDAO() {
    if (reportsDAO != null) {
      return reportsDAO;
    } else {
      synchronized(this) {
        if(reportsDAO == null) {
          reportsDAO = new ReportsDAO_Impl(this);
        }
        return reportsDAO;
      }
    }
  }
}
