/*
 * Room DAO interface for the kupci table: the full list ordered by naziv, single-row lookups by id
 * or oib, and the replace, insert, update and delete writes that KupacDAO_Impl carries out.
 */
package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.Kupac;

@Dao
public interface KupacDAO {
    
    @Query("SELECT * FROM kupci ORDER BY naziv")
    List<Kupac> getKupci();

    @Query("SELECT * FROM kupci WHERE id=:id LIMIT 1")
    Kupac getKupacByID(Long id);

    @Query("SELECT * FROM kupci WHERE oib=:oib LIMIT 1")
    Kupac getKupacByOib(String oib);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOnConflictReplace(Kupac... kupci);

    /**
     * With no conflict strategy set, a clashing row aborts instead of being replaced; the returned
     * long is the new row id.
     */
    @Insert
    long insert(Kupac kupac);

    @Update
    void update(Kupac... kupci);

    @Delete
    void delete(Kupac kupac);

}
