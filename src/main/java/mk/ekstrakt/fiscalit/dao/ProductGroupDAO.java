package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.ProductGroup;

/**
 * Room data access for the product_groups table.
 */
@Dao
public interface ProductGroupDAO {
    @Query("SELECT * FROM product_groups")
    List<ProductGroup> getProductGroups();

    @Query("SELECT * FROM product_groups WHERE id=:id LIMIT 1")
    ProductGroup getProductGroupByID(Long id);

    @Insert
    void insert(ProductGroup... productGroups);

    /**
     * A row that conflicts on the id or the unique name replaces the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOnConflictReplace(ProductGroup... productGroups);

    @Update
    void update(ProductGroup... productGroups);

    @Delete
    void delete(ProductGroup productGroup);

    /**
     * Counts products in the group: 0 means the group is empty.
     */
    @Query("SELECT COUNT(*) as num FROM products WHERE product_group_id=:id")
    Long isProductGroupUsed(Long id);
}
