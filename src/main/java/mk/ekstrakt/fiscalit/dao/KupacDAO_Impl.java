/*
 * Carries out every KupacDAO operation against one RoomDatabase. The constructor builds four
 * statement adapters, each pairing an SQL string with a bind step that copies Kupac getters into
 * its placeholders. Each write method wraps a single adapter call in a database transaction. The
 * read methods fill Kupac objects from a cursor, column by column.
 */
package mk.ekstrakt.fiscalit.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.model.Kupac;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KupacDAO_Impl implements KupacDAO {
  // Shared handle for every transaction and query below; all four adapters are built on this same
  // instance.
  private final RoomDatabase __db;

  // Abort-on-conflict insert used by insert(Kupac); a key clash throws, and the surrounding
  // transaction is rolled back.
  private final EntityInsertionAdapter __insertionAdapterOfKupac;

  // Replace-on-conflict insert used by insertOnConflictReplace; SQLite deletes any existing row
  // that clashes on a unique or primary key before writing the new one.
  private final EntityInsertionAdapter __insertionAdapterOfKupac_1;

  // Deletes by id only; the other fields of the passed Kupac are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfKupac;

  // Rewrites all seven columns of the row whose id matches the passed Kupac.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfKupac;

  public KupacDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKupac = new EntityInsertionAdapter<Kupac>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 7 follow this column list, so bind must keep the same order
        // if a column is added or moved.
        return "INSERT OR ABORT INTO `kupci`(`id`,`naziv`,`oib`,`adresa`,`kontakt`,`email`,`napomena`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Kupac value) {
        // Each getter is tested for null first, because unboxing a null id for bindLong would
        // throw; a null becomes SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNaziv() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaziv());
        }
        if (value.getOib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOib());
        }
        if (value.getAdresa() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdresa());
        }
        if (value.getKontakt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKontakt());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getNapomena() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNapomena());
        }
      }
    };
    this.__insertionAdapterOfKupac_1 = new EntityInsertionAdapter<Kupac>(__db) {
      @Override
      public String createQuery() {
        // Same column order and bind sequence as the abort adapter, with only the conflict clause
        // different, so both bind methods must change together.
        return "INSERT OR REPLACE INTO `kupci`(`id`,`naziv`,`oib`,`adresa`,`kontakt`,`email`,`napomena`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Kupac value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNaziv() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaziv());
        }
        if (value.getOib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOib());
        }
        if (value.getAdresa() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdresa());
        }
        if (value.getKontakt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKontakt());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getNapomena() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNapomena());
        }
      }
    };
    this.__deletionAdapterOfKupac = new EntityDeletionOrUpdateAdapter<Kupac>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `kupci` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Kupac value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a Kupac deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfKupac = new EntityDeletionOrUpdateAdapter<Kupac>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in the SET list and once in the WHERE clause, which gives
        // eight placeholders for seven columns.
        return "UPDATE OR ABORT `kupci` SET `id` = ?,`naziv` = ?,`oib` = ?,`adresa` = ?,`kontakt` = ?,`email` = ?,`napomena` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Kupac value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNaziv() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaziv());
        }
        if (value.getOib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOib());
        }
        if (value.getAdresa() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdresa());
        }
        if (value.getKontakt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKontakt());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getNapomena() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNapomena());
        }
        // Position 8 is the WHERE id; binding the same value as position 1 leaves the key
        // unchanged, and a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(Kupac kupac) {
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the insert rolls it back and still ends the transaction.
    __db.beginTransaction();
    try {
      // Returns the id SQLite reports for the newly inserted row.
      long _result = __insertionAdapterOfKupac.insertAndReturnId(kupac);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOnConflictReplace(Kupac... kupci) {
    __db.beginTransaction();
    try {
      // All passed rows share one transaction, so if any insert throws, none of them are kept.
      __insertionAdapterOfKupac_1.insert(kupci);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Kupac kupac) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here.
      __deletionAdapterOfKupac.handle(kupac);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Kupac... kupci) {
    __db.beginTransaction();
    try {
      // Each Kupac is updated by its own id inside one shared transaction; one that matches no row
      // changes nothing and raises no error.
      __updateAdapterOfKupac.handleMultiple(kupci);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Kupac> getKupci() {
    final String _sql = "SELECT * FROM kupci ORDER BY naziv";
    // acquire takes a pooled query object sized for zero arguments; the finally block returns it
    // to the pool, but only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNaziv = _cursor.getColumnIndexOrThrow("naziv");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfAdresa = _cursor.getColumnIndexOrThrow("adresa");
      final int _cursorIndexOfKontakt = _cursor.getColumnIndexOrThrow("kontakt");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfNapomena = _cursor.getColumnIndexOrThrow("napomena");
      // Presized to the row count so the list does not grow while reading.
      final List<Kupac> _result = new ArrayList<Kupac>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Kupac _item;
        _item = new Kupac();
        final Long _tmpId;
        // isNull is checked first because getLong returns a primitive and cannot yield null, so a
        // NULL id could not otherwise stay null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNaziv;
        _tmpNaziv = _cursor.getString(_cursorIndexOfNaziv);
        _item.setNaziv(_tmpNaziv);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _item.setOib(_tmpOib);
        final String _tmpAdresa;
        _tmpAdresa = _cursor.getString(_cursorIndexOfAdresa);
        _item.setAdresa(_tmpAdresa);
        final String _tmpKontakt;
        _tmpKontakt = _cursor.getString(_cursorIndexOfKontakt);
        _item.setKontakt(_tmpKontakt);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpNapomena;
        _tmpNapomena = _cursor.getString(_cursorIndexOfNapomena);
        _item.setNapomena(_tmpNapomena);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Kupac getKupacByID(Long id) {
    // LIMIT 1 caps the result at one row; the single placeholder is filled with id.
    final String _sql = "SELECT * FROM kupci WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL matches no row in SQL, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNaziv = _cursor.getColumnIndexOrThrow("naziv");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfAdresa = _cursor.getColumnIndexOrThrow("adresa");
      final int _cursorIndexOfKontakt = _cursor.getColumnIndexOrThrow("kontakt");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfNapomena = _cursor.getColumnIndexOrThrow("napomena");
      final Kupac _result;
      // moveToFirst is false when no row matched, which gives a null result rather than an empty
      // Kupac.
      if(_cursor.moveToFirst()) {
        _result = new Kupac();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpNaziv;
        _tmpNaziv = _cursor.getString(_cursorIndexOfNaziv);
        _result.setNaziv(_tmpNaziv);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _result.setOib(_tmpOib);
        final String _tmpAdresa;
        _tmpAdresa = _cursor.getString(_cursorIndexOfAdresa);
        _result.setAdresa(_tmpAdresa);
        final String _tmpKontakt;
        _tmpKontakt = _cursor.getString(_cursorIndexOfKontakt);
        _result.setKontakt(_tmpKontakt);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpNapomena;
        _tmpNapomena = _cursor.getString(_cursorIndexOfNapomena);
        _result.setNapomena(_tmpNapomena);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Kupac getKupacByOib(String oib) {
    // Works like getKupacByID but matches oib as text; if several rows share an oib, LIMIT 1 with
    // no ORDER BY returns whichever row SQLite yields first.
    final String _sql = "SELECT * FROM kupci WHERE oib=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null oib binds NULL, so even rows whose oib is NULL are not found, and the method returns
    // null.
    if (oib == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oib);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNaziv = _cursor.getColumnIndexOrThrow("naziv");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfAdresa = _cursor.getColumnIndexOrThrow("adresa");
      final int _cursorIndexOfKontakt = _cursor.getColumnIndexOrThrow("kontakt");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfNapomena = _cursor.getColumnIndexOrThrow("napomena");
      final Kupac _result;
      if(_cursor.moveToFirst()) {
        _result = new Kupac();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpNaziv;
        _tmpNaziv = _cursor.getString(_cursorIndexOfNaziv);
        _result.setNaziv(_tmpNaziv);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _result.setOib(_tmpOib);
        final String _tmpAdresa;
        _tmpAdresa = _cursor.getString(_cursorIndexOfAdresa);
        _result.setAdresa(_tmpAdresa);
        final String _tmpKontakt;
        _tmpKontakt = _cursor.getString(_cursorIndexOfKontakt);
        _result.setKontakt(_tmpKontakt);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpNapomena;
        _tmpNapomena = _cursor.getString(_cursorIndexOfNapomena);
        _result.setNapomena(_tmpNapomena);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on the found and not-found paths
      // and when an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }
}
