package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.TaxGroup;

/**
 * Room data access for the tax_groups table.
 */
@Dao
public interface TaxGroupDAO {
    @Query("SELECT * FROM tax_groups")
    List<TaxGroup> getTaxGroups();

    @Query("SELECT * FROM tax_groups WHERE id=:id LIMIT 1")
    TaxGroup getTaxGroupByID(Long id);

    @Insert
    void insert(TaxGroup... taxGroups);

    @Update
    void update(TaxGroup... taxGroups);

    @Delete
    void delete(TaxGroup taxGroup);

    /**
     * Counts products that use the tax group: 0 means no product uses it.
     */
    @Query("SELECT COUNT(*) as num FROM products WHERE tax_group_id=:id")
    Long isTaxGroupUsed(Long id);
}
