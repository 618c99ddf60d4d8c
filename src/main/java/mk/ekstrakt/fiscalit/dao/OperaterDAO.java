/*
 * Room DAO interface for the operaters table: a row count, plain inserts, updates and deletes, the
 * full list, and single-row lookups by id, code or name.
 */
package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.Operater;

@Dao
public interface OperaterDAO {

    @Query("SELECT COUNT(*) as num FROM operaters")
    Long getOperatersCount();

    /**
     * No conflict strategy is set, so Room's default ABORT applies when an inserted row clashes
     * with an existing key.
     */
    @Insert
    void insert(Operater... operateri);

    @Query("SELECT * FROM operaters")
    List<Operater> getOperateri();

    @Query("SELECT * FROM operaters WHERE id=:id LIMIT 1")
    Operater getOperaterByID(Long id);


    @Query("SELECT * FROM operaters WHERE code=:code LIMIT 1")
    Operater getOperaterByCode(String code);

    @Query("SELECT * FROM operaters WHERE name=:name LIMIT 1")
    Operater getOperaterByName(String name);

    /**
     * With no ORDER BY, which row comes back is left to SQLite.
     */
    @Query("SELECT * FROM operaters LIMIT 1")
    Operater getFirstOperater();

    @Update
    void update(Operater... operateri);

    @Delete
    void delete(Operater operater);

}
